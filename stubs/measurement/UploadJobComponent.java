// Stand-in for a closed Google Analytics for Firebase internal (the scheduler of upload jobs): only the members this project calls.
package measurement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

import com.google.android.gms.internal.measurement.zzin;

import app.analytics.AppRuntime;
import app.analytics.InitializableComponent;

public final class UploadJobComponent extends InitializableComponent {
    public JobScheduler jobScheduler;

    public UploadJobComponent(AppRuntime runtime) {
        super(runtime);
    }

    /** Its job scheduler is set by the measurement start-up, which marks it initialized. */
    @Override
    public final boolean doInitialize() {
        return true;
    }

    public final zzin getUploadEligibility() {
        return jobScheduler == null ? zzin.MISSING_JOB_SCHEDULER : zzin.CLIENT_UPLOAD_ELIGIBLE;
    }

    public final void scheduleUpload(Long delayMs) {
        android.content.Context context = ((AppRuntime) runtime).context;
        jobScheduler.schedule(new JobInfo.Builder(context.getPackageName().hashCode(),
                new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementJobService"))
                .setMinimumLatency(delayMs).setOverrideDeadline(delayMs << 1).build());
    }
}
