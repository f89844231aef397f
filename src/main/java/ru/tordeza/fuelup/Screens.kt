/*
 * Builds the app's navigation destinations as factory functions that return Cicerone screen values
 * or Android intents. Fragment and dialog destinations come from getFragmentScreen on a fragment's
 * KClass, with key-value pairs as arguments. Activity destinations come from getActivityScreen.
 * Common wraps system intents for mail, sharing, dialing and opening links. No state is kept, so
 * each call builds a new value, and callers must use the same string keys that each destination
 * reads.
 */
package ru.tordeza.fuelup

import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlin.reflect.KClass
import ru.tordeza.fuelup.core.utils.getActivityScreen
import ru.tordeza.fuelup.core.utils.getFragmentScreen
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.FuelOrderStartScreenData
import ru.tordeza.fuelup.model.entity.LoyaltyData
import ru.tordeza.fuelup.model.entity.PaymentMethodAddingProcessParameters
import ru.tordeza.fuelup.presentation.map.view.SberSpasiboViewState
import ru.tordeza.fuelup.ui.auth.AuthActivity
import ru.tordeza.fuelup.ui.auth.fragment.AuthWebPageFragment
import ru.tordeza.fuelup.ui.auth.fragment.InputCodeFragment
import ru.tordeza.fuelup.ui.auth.fragment.InputPhoneFragment
import ru.tordeza.fuelup.ui.auth.fragment.NetworkErrorFragment
import ru.tordeza.fuelup.ui.auth.fragment.OnboardingFragment
import ru.tordeza.fuelup.ui.auth.fragment.OnboardingGreetingFragment
import ru.tordeza.fuelup.ui.auth.fragment.SplashFragment
import ru.tordeza.fuelup.ui.common.BaseWebPageFragment
import ru.tordeza.fuelup.ui.filters.FiltersFragment
import ru.tordeza.fuelup.ui.info.fragment.AboutFragment
import ru.tordeza.fuelup.ui.info.fragment.HelpFaqFragment
import ru.tordeza.fuelup.ui.info.fragment.HelpFragment
import ru.tordeza.fuelup.ui.loyalty.add.fragment.AddLoyaltyFragment
import ru.tordeza.fuelup.ui.loyalty.list.fragment.LoyaltyListFragment
import ru.tordeza.fuelup.ui.main.MainActivity
import ru.tordeza.fuelup.ui.map.fragment.MapScreenFragment
import ru.tordeza.fuelup.ui.mapsearch.fragment.MapSearchFragment
import ru.tordeza.fuelup.ui.orderparams.fragment.OrderParamsFragment
import ru.tordeza.fuelup.ui.payment_methods.addcard.AddCardFragment
import ru.tordeza.fuelup.ui.payment_methods.adding.PaymentMethodAddingProcessFragment
import ru.tordeza.fuelup.ui.payment_methods.bankcard.fragment.BankCardFragment
import ru.tordeza.fuelup.ui.payment_methods.choosemethod.ChooseAddingPaymentMethodDialogFragment
import ru.tordeza.fuelup.ui.paymenthistory.fragment.PaymentDetailsFragment
import ru.tordeza.fuelup.ui.paymenthistory.fragment.PaymentHistoryFragment
import ru.tordeza.fuelup.ui.pin.PinFragment
import ru.tordeza.fuelup.ui.pin.flows.PinFragmentFlow
import ru.tordeza.fuelup.ui.refuelingfinished.RefuelingFinishedFragment
import ru.tordeza.fuelup.ui.refuelingprocess.RefuelingProcessFragment
import ru.tordeza.fuelup.ui.settings.SettingsActivity

object Screens {

    /**
     * Full-screen fragment destinations. Most pass no arguments, and the rest pass one key-value
     * pair per parameter.
     */
    object Screen {
        fun about(): FragmentScreen = AboutFragment::class.getFragmentScreen()
        fun addCard(): FragmentScreen = AddCardFragment::class.getFragmentScreen()
        /**
         * The link goes under "url", the same key baseWebPage uses, so both web fragments receive
         * their address under one name.
         */
        fun authWebPage(link: String = "https://service.example/offerta"): FragmentScreen =
            AuthWebPageFragment::class.getFragmentScreen(
                "url" to link
            )

        fun bankCard(isBonusesAvailable: Boolean): FragmentScreen = BankCardFragment::class.getFragmentScreen(
            "IS_BONUSES_AVAILABLE" to isBonusesAvailable
        )

        fun helpFaq(): FragmentScreen = HelpFaqFragment::class.getFragmentScreen()
        fun help(): FragmentScreen = HelpFragment::class.getFragmentScreen()
        fun splash(): FragmentScreen = SplashFragment::class.getFragmentScreen()
        fun filters(): FragmentScreen = FiltersFragment::class.getFragmentScreen()
        fun inputCode(): FragmentScreen = InputCodeFragment::class.getFragmentScreen()
        fun inputPhone(): FragmentScreen =
            InputPhoneFragment::class.getFragmentScreen()

        fun networkError(): FragmentScreen =
            NetworkErrorFragment::class.getFragmentScreen()

        fun onboardingGreeting(): FragmentScreen =
            OnboardingGreetingFragment::class.getFragmentScreen()

        /**
         * Callers that omit the argument pass false under "back_at_the_end".
         */
        fun onboarding(backAtTheEnd: Boolean = false): FragmentScreen = OnboardingFragment::class.getFragmentScreen(
            "back_at_the_end" to backAtTheEnd
        )

        fun addLoyalty(loyaltyData: LoyaltyData): FragmentScreen = AddLoyaltyFragment::class.getFragmentScreen(
            "LOYALTY_DATA" to loyaltyData
        )

        /**
         * The view state is passed as given, so a null response still goes in under
         * "SPASIBO_RESPONSE_KEY".
         */
        fun loyaltyList(response: SberSpasiboViewState?): FragmentScreen = LoyaltyListFragment::class.getFragmentScreen(
            "SPASIBO_RESPONSE_KEY" to response
        )

        /**
         * Every argument is always sent, so a caller that omits titleId still passes 0 under
         * "TITLE_ID", and both flags default to false.
         */
        fun baseWebPage(
            url: String,
            titleId: Int = 0,
            needUseToolbar: Boolean = false,
            needBtnClose: Boolean = false
        ): FragmentScreen = BaseWebPageFragment()::class.getFragmentScreen(
            "url" to url,
            "TITLE_ID" to titleId,
            "NEED_USE_TOOL_BAR" to needUseToolbar,
            "NEED_BTN_CLOSE" to needBtnClose
        )

        /**
         * Unlike the other overload, this one passes no FuelOrderParams object. It splits
         * startData into separate id and name entries and adds the station flags, and
         * stationsModeMessage may be null.
         */
        fun orderParams(
            startData: FuelOrderStartScreenData,
            type: String = "",
            message: String = "",
            pumpsPing: Boolean,
            stationMode: String,
            stationsModeMessage: String?
        ): FragmentScreen = OrderParamsFragment()::class.getFragmentScreen(
            "ID_GAS_STATION" to startData.idStation,
            "NAME_GAS_STATION" to startData.nameStation,
            "TYPE" to type,
            "MESSAGE" to message,
            "PUMPS_PING" to pumpsPing,
            "STATION_MODE" to stationMode,
            "STATION_MODE_MESSAGE" to stationsModeMessage
        )

        /**
         * Kotlin picks this overload when the first argument is a FuelOrderParams. The whole
         * object goes under "order_params", the same key that refuelingFinished and
         * refuelingProcess use.
         */
        fun orderParams(
            orderParams: FuelOrderParams,
            type: String = "",
            message: String = ""
        ): FragmentScreen = OrderParamsFragment()::class.getFragmentScreen(
            "order_params" to orderParams,
            "TYPE" to type,
            "MESSAGE" to message
        )

        fun map(): FragmentScreen = MapScreenFragment::class.getFragmentScreen()
        fun mapSearch(): FragmentScreen = MapSearchFragment::class.getFragmentScreen()
        fun paymentHistory(): FragmentScreen = PaymentHistoryFragment::class.getFragmentScreen()

        fun paymentDetails(url: String?): FragmentScreen = PaymentDetailsFragment::class.getFragmentScreen(
            "BUNDLE_URL" to url
        )

        /**
         * This overload and the next one use different keys, "order_params_id" for an id (which
         * may be null) and "order_params" for the full object. A caller gets only one of them per
         * screen.
         */
        fun refuelingFinished(id: String?): FragmentScreen = RefuelingFinishedFragment::class.getFragmentScreen(
            "order_params_id" to id
        )

        fun refuelingFinished(orderParams: FuelOrderParams): FragmentScreen =
            RefuelingFinishedFragment::class.getFragmentScreen(
                "order_params" to orderParams
            )

        fun refuelingProcess(orderParams: FuelOrderParams): FragmentScreen =
            RefuelingProcessFragment::class.getFragmentScreen(
                "order_params" to orderParams
            )

        /**
         * The Java Class of the flow is passed, not the KClass itself, so the argument receives a
         * java.lang.Class value.
         */
        fun pinCode (flowType: KClass<out PinFragmentFlow>): FragmentScreen = PinFragment::class.getFragmentScreen(
            "SCREEN_FLOW_KEY" to flowType.java
        )
    }

    /**
     * Destinations that start a separate activity rather than swapping a fragment.
     */
    object Activity {
        /**
         * FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the current task
         * before the activity starts. MainActivity becomes the task's root, and Back cannot return
         * to the screens that came before it.
         */
        fun main(): ActivityScreen = MainActivity::class.getActivityScreen(
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        fun settings(): ActivityScreen = SettingsActivity::class.getActivityScreen()
        /**
         * Uses the same task-clearing flags as main, so opening auth drops the existing back
         * stack. The Sber login choice goes in as an extra.
         */
        fun auth(loginWithSber: Boolean = false): ActivityScreen = AuthActivity::class.getActivityScreen(
            "LOGIN_WITH_SBER_KEY" to loginWithSber,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
    }

    object Common {
        /**
         * Only the subject is escaped with Uri.encode, so spaces or an ampersand cannot break the
         * mailto query. For example, "Fuel & pay" becomes "Fuel%20%26%20pay". The address is
         * inserted as given.
         */
        fun actionSendEmail(email: String, subject: String): ActivityScreen = ActivityScreen("actionSendEmail") {
            Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:$email?subject=${Uri.encode(subject)}") }
        }

        /**
         * Returns a bare Intent rather than an ActivityScreen, so the caller starts it directly.
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
         */
        fun callSupportIntent(): Intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:+70000000000")
        }

        /**
         * Same shape as callSupportIntent, differing only in the number filled into the dialer.
         */
        fun call900SupportIntent(): Intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:900")
        }

        /**
         * The URL travels as EXTRA_TEXT with a text/plain type, so the system offers every app
         * that accepts shared plain text.
         */
        fun actionShareUrl(url: String): ActivityScreen = ActivityScreen("actionShareUrl") {
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/plain"
            }
        }

        /**
         * A non-null type is set with setDataAndType, because setting data and type separately
         * would have each call clear the other. With a null type, only the URI is set, and the
         * system works out the type itself.
         */
        fun actionOpenLink(link: String, type: String? = "text/html"): ActivityScreen = ActivityScreen("actionOpenLink") {
            if (type != null) {
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.parse(link), type)
                }
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            }
        }
    }

    /**
     * Both dialog builders pass true as the first argument to getFragmentScreen, which the Screen
     * builders above never do.
     */
    object Dialog {
        fun chooseAddingPaymentMethod(): FragmentScreen =
            ChooseAddingPaymentMethodDialogFragment::class.getFragmentScreen(true)

        /**
         * The parameters object is not passed whole. Its partner id, logo and confirmation flag go
         * in under three separate keys.
         */
        fun addingPaymentMethodProcess(parameters: PaymentMethodAddingProcessParameters): FragmentScreen =
            PaymentMethodAddingProcessFragment::class.getFragmentScreen(
                true,
                "PARTNER_ID_KEY" to parameters.partnerId,
                "LOGO_KEY" to parameters.logo,
                "NEED_CONFIRM_KEY" to parameters.needConfirm
            )
    }
}
