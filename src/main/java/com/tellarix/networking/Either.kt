package com.tellarix.networking

/**
 * The result of a call: either the value it was made for, or the error it ended with. Each case
 * carries one type, so a [Success] fits any failure type and a [Failure] any success type.
 */
sealed class Either<out S, out F> {

    data class Success<out S>(val success: S) : Either<S, Nothing>()

    data class Failure<out F>(val error: F) : Either<Nothing, F>()

    companion object {
        fun <S> success(success: S): Success<S> = Success(success)

        fun <F> failure(error: F): Either<Nothing, F> = Failure(error)
    }
}
