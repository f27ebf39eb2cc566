package androidx.lifecycle

/** Live value that may be set from any thread (i posts it to the main thread). */
class f0_2 : MutableLiveData<Any?>() {
    fun i(value: Any?) = postValue(value)
}
