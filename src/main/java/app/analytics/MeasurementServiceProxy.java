/*
 * Client-side Binder proxy for a measurement service. Each method takes a parcel from zza and
 * writes its arguments in a fixed order: parcelables with zzbn.zzc, callback objects with
 * zzbn.zzd, and plain values directly. It then sends the parcel under a numeric code. Methods with
 * no result use zzc. Methods with a result use zzP, decode the reply and recycle it before
 * returning. The service reads by code and position, so changing a code or the write order breaks
 * that call.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends zzbl implements IMeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor names the remote interface this proxy talks to.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void resetData(zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzc(20, data);
    }

    @Override
    public final void performWithCallback(zzr metadata, Bundle bundle, ResponseCallback responseCallback) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzbn.zzc(data, bundle);
        // Unlike the metadata and bundle before it, the callback is written with zzd.
        zzbn.zzd(data, responseCallback);
        zzc(31, data);
    }

    @Override
    public final String getAppInstanceId(zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        // zzP hands back the reply parcel; its one string is read before the parcel is recycled.
        Parcel reply = zzP(11, data);
        String appInstanceId = reply.readString();
        reply.recycle();
        return appInstanceId;
    }

    @Override
    public final void logEvent(long time, String name, String origin, String packageName) {
        Parcel data = zza();
        // Primitive arguments go straight into the parcel in this order: time, name, origin,
        // packageName.
        data.writeLong(time);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(packageName);
        zzc(10, data);
    }

    @Override
    public final void startSession(zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzc(18, data);
    }

    @Override
    public final List getUserProperties(String packageName, String origin, String name, boolean includeInternal) {
        Parcel data = zza();
        // the first argument is never sent; its slot is always null
        data.writeString(null);
        data.writeString(origin);
        data.writeString(name);
        int i = zzbn.zza;
        // The flag travels as an int, 1 for true and 0 for false.
        data.writeInt(includeInternal ? 1 : 0);
        Parcel reply = zzP(15, data);
        // The reply holds a typed list of zzpl entries built through their CREATOR.
        ArrayList result = reply.createTypedArrayList(zzpl.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setConditionalProperty(zzah conditionalProperty, zzr metadata) {
        Parcel data = zza();
        // The property is written before the metadata, the reverse of most methods here.
        zzbn.zzc(data, conditionalProperty);
        zzbn.zzc(data, metadata);
        zzc(12, data);
    }

    @Override
    public final void setEventListener(zzr metadata, zzaf options) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzbn.zzc(data, options);
        zzc(30, data);
    }

    @Override
    public final List getConditionalProperties(String packageName, String origin, String name) {
        Parcel data = zza();
        // the first argument is never sent; its slot is always null
        data.writeString(null);
        data.writeString(origin);
        data.writeString(name);
        Parcel reply = zzP(17, data);
        // Same shape as getUserProperties but with no flag, decoding zzah entries under code 17.
        ArrayList result = reply.createTypedArrayList(zzah.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void fetchConfigSnapshot(zzr metadata, zzoo configRequest, ConfigCallback configCallback) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzbn.zzc(data, configRequest);
        // The callback goes last and is written with zzd, as in performWithCallback.
        zzbn.zzd(data, configCallback);
        zzc(29, data);
    }

    @Override
    public final void unregisterApp(zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzc(25, data);
    }

    @Override
    public final zzao getAppInfo(zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        Parcel reply = zzP(21, data);
        // The reply holds one parcelable, read by zzbn.zzb using zzao.CREATOR.
        zzao appInfo = (zzao) zzbn.zzb(reply, zzao.CREATOR);
        reply.recycle();
        return appInfo;
    }

    @Override
    public final void sendEvent(zzbg event, zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, event);
        zzbn.zzc(data, metadata);
        zzc(1, data);
    }

    @Override
    public final void pauseSession(zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzc(6, data);
    }

    @Override
    public final void setDefaultParameters(Bundle bundle, zzr metadata) {
        Parcel data = zza();
        // The bundle comes before the metadata in this transaction.
        zzbn.zzc(data, bundle);
        zzbn.zzc(data, metadata);
        zzc(19, data);
    }

    @Override
    public final void endSession(zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzc(26, data);
    }

    @Override
    public final byte[] exportEventBytes(zzbg event, String packageName) {
        Parcel data = zza();
        zzbn.zzc(data, event);
        data.writeString(packageName);
        Parcel reply = zzP(9, data);
        // The reply carries a byte array, which is returned directly.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public final void flushQueue(zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzc(4, data);
    }

    @Override
    public final void clearData(zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, metadata);
        zzc(27, data);
    }

    @Override
    public final void setUserProperty(zzpl userProperty, zzr metadata) {
        Parcel data = zza();
        zzbn.zzc(data, userProperty);
        zzbn.zzc(data, metadata);
        zzc(2, data);
    }

    @Override
    public final List queryUserProperties(String origin, String name, boolean includeInternal, zzr metadata) {
        Parcel data = zza();
        // Unlike getUserProperties, there is no leading package slot, and the metadata is written
        // after the flag.
        data.writeString(origin);
        data.writeString(name);
        int i = zzbn.zza;
        data.writeInt(includeInternal ? 1 : 0);
        zzbn.zzc(data, metadata);
        Parcel reply = zzP(14, data);
        ArrayList result = reply.createTypedArrayList(zzpl.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List queryConditionalProperties(String origin, String name, zzr metadata) {
        Parcel data = zza();
        data.writeString(origin);
        data.writeString(name);
        zzbn.zzc(data, metadata);
        // Same order as queryUserProperties minus the flag, decoding zzah entries under code 16.
        Parcel reply = zzP(16, data);
        ArrayList result = reply.createTypedArrayList(zzah.CREATOR);
        reply.recycle();
        return result;
    }
}
