/*
 * A binder-style interface, since it extends IInterface, for calls into a measurement service.
 * Most methods take a zzr that identifies the calling app. They mix one-way commands, queries that
 * return a List, and two calls that deliver their result through a callback object. Only
 * unregisterApp and endSession declare RemoteException.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.List;

public abstract interface IMeasurementService extends IInterface {
    public abstract void resetData(zzr app);

    /**
     * The result arrives later through responseCallback rather than as a return value.
     */
    void performWithCallback(zzr app, Bundle bundle, ResponseCallback responseCallback);

    public abstract String getAppInstanceId(zzr app);

    public abstract void logEvent(long time, String name, String origin, String appId);

    public abstract void startSession(zzr app);

    /**
     * This query is keyed by an app id string, while queryUserProperties takes a zzr instead.
     */
    public abstract List getUserProperties(String appId, String origin, String name, boolean includeAll);

    public abstract void setConditionalProperty(zzah property, zzr app);

    public abstract void setEventListener(zzr app, zzaf listener);

    public abstract List getConditionalProperties(String appId, String origin, String name);

    /**
     * The snapshot is delivered asynchronously to configCallback.
     */
    void fetchConfigSnapshot(zzr app, zzoo request, ConfigCallback configCallback);

    public abstract void unregisterApp(zzr app) throws RemoteException;

    public abstract zzao getAppInfo(zzr app);

    public abstract void sendEvent(zzbg event, zzr app);

    public abstract void pauseSession(zzr app);

    public abstract void setDefaultParameters(Bundle bundle, zzr app);

    public abstract void endSession(zzr app) throws RemoteException;

    /**
     * This is one of the few calls that returns raw bytes and takes an app id string instead of a
     * zzr.
     */
    byte[] exportEventBytes(zzbg event, String appId);

    public abstract void flushQueue(zzr app);

    public abstract void clearData(zzr app);

    public abstract void setUserProperty(zzpl property, zzr app);

    public abstract List queryUserProperties(String origin, String name, boolean includeAll, zzr app);

    public abstract List queryConditionalProperties(String origin, String name, zzr app);
}
