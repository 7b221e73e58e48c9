/*
 * Keeps a SQLite store of stations, favorite station ids with their counts, and the time of the
 * last station update, all reached through the one shared helper from getInstance. replaceStations
 * and replaceFavorites each empty their table and refill it inside one transaction. They do this
 * by calling clearStations or clearFavorites and then insertStation or insertFavorite, which get
 * the same cached database and so join that transaction. getStations and getTopStations read
 * cursor columns by position, so they depend on the column order fixed in onCreate and in the
 * topemisoras view. lastUpdate must be set before replaceStations runs, because it writes that
 * value into last_update.
 */
package app.db;

import navigation.SplashNavigator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import com.priveria.core.stations.Station;
import com.priveria.core.stations.StationFav;

import app.priveria.splash.StringRes;

import app.showcase.UtilData;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.Response;

public final class DBController extends SQLiteOpenHelper {

	public final Context context;
	public static DBController instance = null;
	// Set from two network threads, each then reading the other's: volatile, so at least one
	// of them sees both set.
	public volatile boolean favoritesPending = false, stationsPending = false;
	public SplashNavigator dispatcher;
    /**
     * Read only by replaceStations, which formats it and stores it as the new last-update time.
     */
    public Date lastUpdate;

	public DBController(Context context) {
		// Schema version 3; any change to this number runs onUpgrade, which discards every stored
		// row.
		super(context, StringRes.app_name + ".db", null, 3);
		this.context = context;
		// The helper has not opened the database yet, so on a first install the file is absent and
		// File.length reports 0.
		File database = context.getDatabasePath(StringRes.app_name + ".db");
		Log.i("DBController.class", "SIZE:" + database.length());
	}

	/**
	 * response is read only when the exception has no message, so a null response is acceptable
	 * only when e carries a message.
	 */
	public static void logUpdateFailure(DBController dbController, String tag, IOException e, Response response) {
		String message = e.getMessage();
		if (message != null) {
			Log.w("DBController.class", tag + ": " + message);
			UtilData.reportError(tag, message);
		} else {
			Log.w("DBController.class", tag + ": " + e);
			UtilData.reportError(tag, "Exception: " + e + " Response - \n" + response.code() + response.headers() + response.body());
		}
	}

	/**
	 * Keeps the application context so the singleton never holds on to an Activity.
	 */
	public static synchronized DBController getInstance(Context context) {
		if (instance == null) {
			instance = new DBController(context.getApplicationContext());
		}
		return instance;
	}

	public boolean replaceFavorites(ArrayList favList) {
		// An empty list returns false and leaves the stored favorites as they were.
		if (favList.isEmpty()) {
			Log.i("DBController.class", "La lista de emisoras favoritas estaba vacía");
			return false;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete and the inserts run on the same database object and thread. Any
			// exception, including a ClassCastException from an element that is not a StationFav,
			// skips setTransactionSuccessful, so endTransaction rolls the delete back as well.
			clearFavorites();
			Iterator it = favList.iterator();
			while (it.hasNext()) {
				StationFav emiFav = (StationFav) it.next();
				insertFavorite(emiFav);
				Log.i("DBController.class", "Inserting emifav " + emiFav.getName());
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("DBController.class", "Error al actualizar TopEmisoras: " + e.getMessage());
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}

	public void clearStations() {
		SQLiteDatabase db = getWritableDatabase();
		// Locks the shared database object so this write does not interleave with other writes
		// that lock it.
		synchronized (db) {
			// The where clause "1" is true for every row, so the whole table is emptied.
			db.delete("emisora", "1", null);
		}
	}

	public void clearFavorites() {
		SQLiteDatabase db = getWritableDatabase();
		synchronized (db) {
			db.delete("emi_favorita", "1", null);
		}
	}

	public ArrayList getStations() {
		ArrayList list = new ArrayList();
		SQLiteDatabase db = getReadableDatabase();
		try (Cursor c = db.rawQuery("SELECT * FROM emisora", null)) {
			if (c.moveToFirst()) {
				do {
					// Columns are taken by position in onCreate's order: id 0, nombre 1, url 2,
					// imagen 3, geoblocked 4 through www 9. A new column must be appended at the
					// end, or these indexes shift.
					Station station = new Station(c.getInt(0), c.getString(1), c.getString(2), null, c.getString(3));
					station.setGeoblocked(c.getInt(4));
					station.setUrl2(c.getString(5));
					station.setUrl3(c.getString(6));
					station.setFrecuencia(c.getString(7));
					station.setCiudad(c.getString(8));
					station.setWww(c.getString(9));
					list.add(station);
				} while (c.moveToNext());
			}
		}
		return list;
	}

	public ArrayList getTopStations() {
		ArrayList list = new ArrayList();
		SQLiteDatabase db = getReadableDatabase();
		// In the view, favorita sits at index 4, so geoblocked through www are one place later
		// than in getStations.
		try (Cursor c = db.rawQuery("SELECT * FROM topemisoras", null)) {
			synchronized (this) {
				if (c.moveToFirst()) {
					do {
						StationFav emisora = new StationFav(c.getInt(0), c.getString(1), c.getString(2), null, c.getString(3), c.getInt(4));
						emisora.setGeoblocked(c.getInt(5));
						emisora.setUrl2(c.getString(6));
						emisora.setUrl3(c.getString(7));
						emisora.setFrecuencia(c.getString(8));
						emisora.setCiudad(c.getString(9));
						emisora.setWww(c.getString(10));
						list.add(emisora);
					} while (c.moveToNext());
					Log.d("DBController.class", "Registros encontrados en topemisoras: " + list.size());
				}
			}
		} catch (Exception e) {
			// A failure partway through is only logged, and the rows read up to that point are
			// still returned.
			Log.e("DBController.class", "Error durante la consulta: " + e.getMessage());
		}
		return list;
	}

	/**
	 * The stored date of the last station update, or null when none can be read.
	 */
	public Date readLastUpdate() {
		SQLiteDatabase db = getReadableDatabase();
		try (Cursor c = db.rawQuery("SELECT updated_at FROM last_update", null)) {
			// onCreate seeds the table with 1900-01-01 00:00:00, so a fresh database returns that
			// date. Null comes only from an empty table or from text that does not match this
			// pattern.
			if (c.moveToFirst()) {
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(c.getString(0));
			}
		} catch (ParseException e) {
			Log.w("DBController.class", "readLastUpdate: " + e.getMessage());
		}
		return null;
	}

	public void saveLastUpdate(String date) {
		SQLiteDatabase db = getWritableDatabase();
		synchronized (db) {
			// Deleting before inserting keeps last_update at a single row, and readLastUpdate
			// reads only the first row.
			db.delete("last_update", "1", null);
			ContentValues values = new ContentValues();
			values.put("updated_at", date);
			db.insert("last_update", null, values);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE emisora ( id INTEGER, nombre TEXT , url TEXT, imagen TEXT ,geoblocked INTEGER, " +
				"url2 TEXT, url3 TEXT, frecuencia TEXT, ciudad TEXT, www TEXT)");
		db.execSQL("CREATE TABLE last_update (updated_at TEXT)");
		ContentValues values = new ContentValues();
		// Seed row so readLastUpdate has a date before any station update has happened.
		values.put("updated_at", "1900-01-01 00:00:00");
		db.insert("last_update", null, values);
		db.execSQL("CREATE TABLE emi_favorita (idEmiFavorita INTEGER, favorita INTEGER)");
		// An inner join: a favorite whose id matches no emisora row does not appear in
		// topemisoras.
		db.execSQL("CREATE VIEW topemisoras AS " +
				"select emi_favorita.idEmiFavorita AS idEmiFavorita, emisora.nombre AS nombre , emisora.url AS url,emisora.imagen AS imagen ,emi_favorita.favorita AS favorita, " +
				"emisora.geoblocked AS geoblocked, emisora.url2 AS url2, emisora.url3 AS url3, emisora.frecuencia AS frecuencia, emisora.ciudad AS ciudad, emisora.www AS www " +
				"from emi_favorita join emisora where (emi_favorita.idEmiFavorita = emisora.id)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every version change drops all tables and rebuilds the schema, losing stations,
		// favorites and the update date.
		db.execSQL("DROP TABLE IF EXISTS emisora");
		db.execSQL("DROP TABLE IF EXISTS last_update");
		db.execSQL("DROP TABLE IF EXISTS emi_favorita");
		db.execSQL("DROP VIEW IF EXISTS topemisoras");
		onCreate(db);
	}

	public void insertStation(Station emisora) {
		SQLiteDatabase db = getWritableDatabase();
		synchronized (db) {
			ContentValues values = new ContentValues();
			values.put("id", emisora.getId());
			values.put("nombre", emisora.getName());
			String url = emisora.getUrl();
			Charset charset = StandardCharsets.UTF_8;
			// getStations returns the stored text without decoding it,
			// so readers get the encoded form.
			values.put("url", Base64.encodeToString(url.getBytes(charset), Base64.URL_SAFE));
			values.put("imagen", emisora.getImagen());
			values.put("geoblocked", Integer.valueOf(emisora.isGeoblocked()));
			// Optional fields left out of values are stored as NULL in their columns.
			if (emisora.getUrl2() != null) {
				values.put("url2", Base64.encodeToString(emisora.getUrl2().getBytes(charset), Base64.URL_SAFE));
			}
			if (emisora.getUrl3() != null) {
				values.put("url3", Base64.encodeToString(emisora.getUrl3().getBytes(charset), Base64.URL_SAFE));
			}
			if (emisora.getFrecuencia() != null) {
				values.put("frecuencia", emisora.getFrecuencia());
			}
			if (emisora.getCiudad() != null) {
				values.put("ciudad", emisora.getCiudad());
			}
			if (emisora.getWww() != null) {
				values.put("www", emisora.getWww());
			}
			db.insert("emisora", null, values);
		}
	}

	public void insertFavorite(StationFav emiFav) {
		SQLiteDatabase db = getWritableDatabase();
		synchronized (db) {
			ContentValues values = new ContentValues();
			values.put("idEmiFavorita", Integer.valueOf(emiFav.getId()));
			values.put("favorita", Integer.valueOf(emiFav.getNumFavoritos()));
			db.insert("emi_favorita", null, values);
		}
	}

	public boolean replaceStations(ArrayList stations) {
		// An empty list returns false and keeps the existing stations and update date.
		if (stations.isEmpty()) {
			Log.i("DBController.class", "La lista de emisoras estaba vacía");
			return false;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// The same transaction rule as replaceFavorites applies: a failing insert restores the
			// cleared rows.
			clearStations();
			Iterator it = stations.iterator();
			while (it.hasNext()) {
				Station station = (Station) it.next();
				insertStation(station);
				Log.i("DBController.class", "Inserting " + station.getName());
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			// lastUpdate must be set beforehand. Formatting null throws, the catch returns false,
			// and the rollback restores the old stations and date.
			saveLastUpdate(sdf.format(lastUpdate));
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("DBController.class", "Error al actualizar emisoras: " + e.getMessage());
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}
}
