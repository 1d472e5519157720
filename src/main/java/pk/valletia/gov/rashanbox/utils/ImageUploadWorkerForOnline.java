/*
 * Worker with no work of its own: every run returns success at once without doing anything, so
 * scheduling it has no effect beyond completing.
 */
package pk.valletia.gov.rashanbox.utils;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class ImageUploadWorkerForOnline extends Worker {
    public ImageUploadWorkerForOnline(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
