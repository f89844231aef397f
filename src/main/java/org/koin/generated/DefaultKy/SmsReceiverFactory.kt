/*
 * Supplies a new SIDSMSBroadcastReceiver built from SmsConfig on each invocation.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.utils.sms.SIDSMSBroadcastReceiver

val SmsReceiverFactory: () -> SIDSMSBroadcastReceiver = {
    SIDSMSBroadcastReceiver(SmsConfig)
}
