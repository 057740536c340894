/*
 * Handles one photo-staging response. A returned uri goes into results at this callback's index;
 * an error response, a missing body or a missing uri is instead stored in the task's errors at
 * that index.
 */
package app.tasks


import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import com.facebook.GraphRequest
import com.facebook.GraphResponse

import java.util.concurrent.CountDownLatch

class PhotoStagingCallback(
    val results: Array<String?>,
    val index: Int,
    val arguments: PhotoStagingTask,
    val latch: CountDownLatch
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            val error = response.error
            if (error != null) {
                val message = error.errorMessage
                throw FacebookGraphResponseException(
                    response, message ?: "Error staging photo."
                )
            }

            val data = response.jsonObject
                ?: throw FacebookException("Error staging photo.")

            val stagedImageURI = data.optString("uri", null)
                ?: throw FacebookException("Error staging photo.")

            results[index] = stagedImageURI
        } catch (ex: Exception) {
            arguments.errors[index] = ex
        }
        // The latch is counted down on both paths, so a thread awaiting it is released once per
        // response.
        latch.countDown()
    }
}
