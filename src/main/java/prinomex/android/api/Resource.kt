/*
 * Wraps an outcome as success with data or error with a throwable. The private constructor means
 * instances come only from the two factories, so a SUCCESS carries data while an ERROR carries a
 * throwable and null data.
 */
package prinomex.android.api

import androidx.annotation.IntDef

class Resource<out T> private constructor(
    @Status val status: Int,
    val data: T? = null,
    val throwable: Throwable? = null
) {
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(Status.SUCCESS, Status.ERROR)
    annotation class Status {
        companion object {
            // Status.SUCCESS means the result was successful
            const val SUCCESS = 0

            // Status.ERROR means the result was unsuccessful
            const val ERROR = 1
        }
    }

    companion object {
        @JvmStatic
        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data = data)
        }

        @JvmStatic
        fun <T> error(throwable: Throwable): Resource<T> {
            return Resource(Status.ERROR, throwable = throwable)
        }

    }
}
