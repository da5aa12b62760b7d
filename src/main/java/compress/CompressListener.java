package compress;

import java.io.File;

/**
 * Written for the project from its caller (CompanyJoinCommitActivity): the steps of one
 * ImageCompressor run.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
