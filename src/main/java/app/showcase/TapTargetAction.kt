/*
 * Defines an abstract TapTargetView listener whose target taps run a subclass's action, plus a
 * companion of static helpers that share no state. The largest group decides ad eligibility from
 * IAB TCF strings kept in the app's default shared preferences: the two public checks read the
 * strings, test Google's vendor bits with hasAttribute, then require a purpose list through
 * hasConsentFor and a second list through hasConsentOrLegitimateInterestFor. The other helpers
 * stand alone: a Parcel read/write pair that marks nulls, a reflective main-looper probe, a
 * coroutine start helper, character and integer checks, an ad debug logging update and a response
 * body replacement.
 */
package app.showcase

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import androidx.preference.PreferenceManager
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.internal.ads.zzbee
import com.google.android.gms.internal.ads.zzbzk
import n1.m0_2
import okhttp3.Response as b0_2
import x4.v
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList

/**
 * Subclasses supply only runAction, and onTargetClick routes every target tap to it.
 */
abstract class TapTargetAction : TapTargetView.Listener() {
    /**
     * Receives the TapTargetView that was tapped, so the action can act on or dismiss that view.
     */
    abstract fun runAction(target: TapTargetView)

    // A tap on the target runs the subclass's action.
    override fun onTargetClick(view: TapTargetView) = runAction(view)

    companion object {
        @JvmStatic
        fun canShowAds(context: Context): Boolean {
            // Both consent checks read the IABTCF keys from the default preferences of the
            // application context. A missing key becomes "", which hasAttribute reads as "no consent"
            // for every id.
            val prefsV1 = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            val purposeConsents = prefsV1.getString("IABTCF_PurposeConsents", "")
            val vendorConsents = prefsV1.getString("IABTCF_VendorConsents", "")
            val vendorLegitimateInterests =
                prefsV1.getString("IABTCF_VendorLegitimateInterests", "")
            val purposeLegitimateInterests =
                prefsV1.getString("IABTCF_PurposeLegitimateInterests", "")
            // Vendor bits are 1-based positions, so Google's bit is character 754 of each vendor
            // string, and a string shorter than 755 characters counts as no consent.
            val googleId = 755
            val hasGoogleVendorConsent = hasAttribute(googleId, vendorConsents)
            val hasGoogleVendorLI = hasAttribute(googleId, vendorLegitimateInterests)
            // Purposes in this list need purpose consent plus vendor consent; legitimate interest
            // does not satisfy them.
            val requiredPurposeConsents: ArrayList<Int> = arrayListOf(1)
            // Each purpose here passes on either consent or legitimate interest. For example,
            // purpose LI "0100001011" has characters 2, 7, 9 and 10 set, so with vendor LI granted
            // this list passes even when purpose consent is empty.
            val requiredPurposeLI: ArrayList<Int> = arrayListOf(2, 7, 9, 10)
            val hasConsentForAllRequiredConsent =
                hasConsentFor(requiredPurposeConsents, purposeConsents, hasGoogleVendorConsent)
            // The consent-only list is checked first, and && skips the second check when it fails,
            // so only the first denied purpose gets logged.
            return hasConsentForAllRequiredConsent &&
                hasConsentOrLegitimateInterestFor(
                    requiredPurposeLI,
                    purposeConsents,
                    purposeLegitimateInterests,
                    hasGoogleVendorConsent,
                    hasGoogleVendorLI,
                )
        }

        @JvmStatic
        fun canShowPersonalizedAds(context: Context): Boolean {
            val prefsV1 = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            val purposeConsents = prefsV1.getString("IABTCF_PurposeConsents", "")
            val vendorConsents = prefsV1.getString("IABTCF_VendorConsents", "")
            val vendorLegitimateInterests =
                prefsV1.getString("IABTCF_VendorLegitimateInterests", "")
            val purposeLegitimateInterests =
                prefsV1.getString("IABTCF_PurposeLegitimateInterests", "")
            val googleId = 755
            val hasGoogleVendorConsent = hasAttribute(googleId, vendorConsents)
            val hasGoogleVendorLI = hasAttribute(googleId, vendorLegitimateInterests)
            // Same check as canShowAds, with purposes 3 and 4 added to the consent-only list. So
            // canShowPersonalizedAds is stricter: whenever it returns true, canShowAds also does.
            val requiredPurposeConsents: ArrayList<Int> = arrayListOf(1, 3, 4)
            val requiredPurposeLI: ArrayList<Int> = arrayListOf(2, 7, 9, 10)
            val hasConsentForAllRequiredConsent =
                hasConsentFor(requiredPurposeConsents, purposeConsents, hasGoogleVendorConsent)
            return hasConsentForAllRequiredConsent &&
                hasConsentOrLegitimateInterestFor(
                    requiredPurposeLI,
                    purposeConsents,
                    purposeLegitimateInterests,
                    hasGoogleVendorConsent,
                    hasGoogleVendorLI,
                )
        }

        // Each purpose passes when its LI bit and vendor LI are both set, or its consent bit and
        // vendor consent are both set. The loop stops at the first purpose that fails both, and an
        // empty purpose list returns true.
        @JvmStatic
        fun hasConsentOrLegitimateInterestFor(
            purposesId: ArrayList<Int>,
            purposeConsent: String?,
            purposeLI: String?,
            hasVendorConsent: Boolean,
            hasVendorLI: Boolean,
        ): Boolean {
            for (id in purposesId) {
                val hasPurposeLI = hasAttribute(id, purposeLI)
                val consentLI = hasPurposeLI && hasVendorLI
                val hasPurposeConsent = hasAttribute(id, purposeConsent)
                val consentAllowed = hasPurposeConsent && hasVendorConsent
                // Purpose and vendor grants must match in kind: purpose consent with only vendor
                // LI fails that purpose.
                if (!consentLI && !consentAllowed) {
                    Log.e("CMPHelper", "hasConsentOrLegitimateInterestFor: denied for #$id")
                    return false
                }
            }
            return true
        }

        // Every listed purpose needs its consent bit, and the result then depends only on vendor
        // consent. An empty list therefore returns hasVendorConsent.
        @JvmStatic
        fun hasConsentFor(
            purposesId: ArrayList<Int>,
            purposeConsent: String?,
            hasVendorConsent: Boolean,
        ): Boolean {
            for (id in purposesId) {
                if (!hasAttribute(id, purposeConsent)) {
                    Log.e("CMPHelper", "hasConsentFor: denied for purpose #$id")
                    return false
                }
            }
            // Reached only after every purpose bit was found, so a missing vendor consent denies
            // without a log line.
            return hasVendorConsent
        }

        /**
         * @param index: starts from 1, and not 0
         */
        @JvmStatic
        fun hasAttribute(index: Int, value: String?): Boolean =
            when {
                // A null string, which getString can return even with a default, reads as no
                // attribute for any index.
                value == null -> false
                // Indexes past the end read as not set, so short strings are safe. The index must
                // be at least 1, because 0 would read position -1. For example, "1011" with index
                // 2 reads character '0' and returns false.
                value.length < index -> false
                else -> value[index - 1] == '1'
            }

        // Maps a numeric status code to its constant name for logs. Codes with no branch, such as
        // 9, 11 or 12, yield "unknown status code: 9" and the like rather than failing.
        @JvmStatic
        fun getStatusCodeString(statusCode: Int): String {
            return when (statusCode) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"
                else -> "unknown status code: $statusCode"
            }
        }

        // Reads what p writes: an int marker, then the object only if the marker was non-zero.
        // Calls must come in the same order as the writes, and the creator must match the written
        // type, because the cast to T is unchecked.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> Parcel.a(creator: Parcelable.Creator<*>): T? = when (readInt()) {
            0 -> {
                null
            }
            else -> {
                // Any non-zero marker counts as present, although p writes only 1.
                creator.createFromParcel(this) as T
            }
        }

        // Writes a presence marker before the object so that a can restore null. The flags pass
        // through unchanged to writeToParcel.
        @JvmStatic
        fun Parcel.p(parcelable: Parcelable?, parcelableFlags: Int) {
            if (parcelable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcelable.writeToParcel(this, parcelableFlags)
            }
        }

        // Probes reflectively for a non-null main looper and returns false when Looper is missing
        // or cannot be called. Exceptions outside the four caught types still propagate.
        @JvmStatic
        fun k(): Boolean {
            try {
                val looperClass = Class.forName("android.os.Looper")
                val mainLooperMethods = looperClass.getDeclaredMethod("getMainLooper")
                // getMainLooper is static, so invoke gets a null receiver.
                return mainLooperMethods.invoke(null) != null
            } catch (e: ClassNotFoundException) {
                // No Looper class so we can't use it.
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Any other exception is treated as the areas we need are not available.
            }
            return false
        }

        // Runs the block directly and completes the coroutine with its result unless it suspended
        @JvmStatic
        fun startUndispatchedOrReturn(
            coroutine: c5.r_2,
            receiver: c5.r_2,
            block: Function2<Any?, Any?, Any?>,
        ): Any? {
            // A block that is not an f4.a goes through a4.m_2.L, and an f4.a is invoked directly.
            // A throw from either path is stored as an x4.p_2 result instead of escaping.
            var result: Any?
            try {
                result = if (block !is f4.a) {
                    a4.m_2.L(block, receiver, coroutine)
                } else {
                    block.invoke(receiver, coroutine)
                }
            } catch (t: Throwable) {
                result = x4.p_2(t, false)
            }
            // A suspended block returns the suspension marker untouched, so the coroutine is not
            // completed here.
            var outcome: Any? = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (result !== outcome) {
                // The non-suspended result goes to coroutine.J. A return of v.e means the
                // coroutine is still waiting on children, so the marker is returned.
                val last = coroutine.J(result)
                if (last !== v.e) {
                    if (last is x4.p_2) {
                        // A failure stored by coroutine.J is rethrown to the caller instead of
                        // being returned.
                        throw last.a
                    }
                    outcome = v.v(last)
                }
            }
            return outcome
        }

        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            // The second test catches space characters that isWhitespace excludes. For example,
            // the no-break space U+00A0 fails isWhitespace but passes isSpaceChar, so this returns
            // true.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        // Compares two characters and, with ignoreCase, also compares their upper and lower case
        // forms. For example, 'a' and 'A' both uppercase to 'A' and return true, and without
        // ignoreCase they return false.
        @JvmStatic
        fun f(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
            if (char1 == char2) return true
            if (!ignoreCase) return false

            // compara en upper y en lower
            val upper1 = char1.uppercaseChar()
            val upper2 = char2.uppercaseChar()
            if (upper1 == upper2) return true

            // Lowercasing the uppercased forms catches characters whose uppercase forms differ
            // while their lowercase forms agree.
            return upper1.lowercaseChar() == upper2.lowercaseChar()
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 to 36 inclusive, so 1 and 37 throw. The range appears only in the message
            // text.
            if (!(2 <= radix && radix <= 36)) {
                throw IllegalArgumentException(
                    "radix $radix was not in valid range ${app.range.IntRange(2, 36, 1)}"
                )
            }
        }

        @JvmStatic
        fun checkedAdd(a: Int, b: Int): Int {
            // Adding as Long cannot overflow, so the exact sum is kept for the round-trip test
            // below.
            val sum = a.toLong() + b.toLong()
            val result = sum.toInt()
            // A sum that survives narrowing unchanged fits in Int. For example, Int.MAX_VALUE + 1
            // gives 2147483648, which narrows to -2147483648 and throws.
            if (sum == result.toLong()) return result
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }

        // Returns early unless the zzbee flag is on and developer settings are enabled. It then
        // reads o1.e.c under the o1.e.b lock and starts the m1.h_2 update task only when that
        // value is false.
        @JvmStatic
        fun updateEnablement(context: Context) {
            val lock = o1.e.b
            if (!(zzbee.zza.zze() as Boolean)) {
                return
            }

            try {
                // A missing setting defaults to 0, so devices without the key are treated as
                // developer settings off.
                val devSettingsEnabled =
                    Settings.Global.getInt(
                        context.contentResolver,
                        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                        0,
                    )
                if (devSettingsEnabled == 0) {
                    return
                }
            } catch (e: Exception) {
                // A failure to read the setting is logged and ends the update, the same as
                // settings being off.
                o1.h_2.g("Fail to determine debug setting.", e)
                return
            }

            val enabled: Boolean

            // The read happens inside the lock so that it matches writers that hold the same lock,
            // and the flag is copied out for use after the lock is released.
            synchronized(lock) { enabled = o1.e.c }

            if (!enabled) {
                val updateTask = m1.h_2(context).zzb()
                val ignored = m0_2.b
                o1.h_2.e("Updating ad debug logging enablement.")
                // The task is handed over with a label string and is not awaited here.
                zzbzk.zza(updateTask, "AdDebugLogUpdater.updateEnablement")
            }
        }

        @JvmStatic
        fun stripBody(response: b0_2): b0_2 {
            // Builds a copy of the response whose body is replaced by q5.a's result, made from
            // only the original content type and length. The status and headers carry over through
            // newBuilder.
            val responseBuilder = response.newBuilder()
            // The response must have a body, or this line throws.
            val body = response.body!!
            responseBuilder.body(q5.a(body.contentType(), body.contentLength()))
            return responseBuilder.build()
        }
    }
}
