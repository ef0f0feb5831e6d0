package com.tellarix.networking.models.batch

/**
 * Defines the available methods for batched requests
 */
enum class BatchMethod {
    /**
     * GET is absent; only these four methods can be named here.
     */
    DELETE, POST, UPDATE, PUT
}
