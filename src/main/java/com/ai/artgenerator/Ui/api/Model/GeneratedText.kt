/*
 * Holds one generated prompt string, read from the JSON key generated_text and made Parcelable so
 * it can be put into Intents or Bundles.
 */
package com.ai.artgenerator.Ui.api.Model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GeneratedText(
    @SerializedName("generated_text")
    val generated_text: String
) : Parcelable {
    /**
     * A null string read from the parcel becomes empty, so the property stays non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
    ) {

    }

    /**
     * Writes the single field that the parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(generated_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static CREATOR field, which this named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<GeneratedText> {
        override fun createFromParcel(parcel: Parcel): GeneratedText {
            return GeneratedText(parcel)
        }

        override fun newArray(size: Int): Array<GeneratedText?> {
            return arrayOfNulls(size)
        }
    }
}
