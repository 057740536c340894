// Stand-in for the Facebook SDK's photo staging of a share, under the name the app's merged
// callback uses: each photo's upload failure at its index.
package app.tasks;

public final class PhotoStagingTask {
    public final Exception[] errors;

    public PhotoStagingTask(int photoCount) {
        errors = new Exception[photoCount];
    }
}
