// Stand-in for DataFixerUpper's DataResult, not the real class.
package com.mojang.serialization;

import java.util.Optional;

public record DataResult<R>(R value, String error) {
    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    /**
     * Takes a String, whereas DataFixerUpper's error takes a Supplier.
     */
    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return Optional.ofNullable(value);
    }
}
