/*
 * Holds raw bytes; data-class equality compares the array reference, not its contents.
 */
package com.ai.artgenerator.Ui.api.Model

data class ByteResponse(val byteValue: ByteArray)
