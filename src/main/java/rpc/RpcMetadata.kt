package rpc

/** A call's headers, in the order they were put. */
class RpcMetadata : LinkedHashMap<String, String>()
