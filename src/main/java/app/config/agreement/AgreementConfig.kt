/*
 * Reads and writes one boolean agreement flag under the "app_config" store and "agreement_status"
 * key.
 */
package app.config.agreement

import com.cytaria.wifi.bigdipper.util.SPUtils

object AgreementConfig {

    fun getAgreementStatus(): Boolean {
        // Returns false until setAgreementStatus stores a value under the same store name and key.
        return SPUtils.getInstance("app_config").getBoolean(
            "agreement_status", false
        )
    }

    fun setAgreementStatus(status: Boolean) {
        SPUtils.getInstance("app_config").put(
            "agreement_status", status
        )
    }

}
