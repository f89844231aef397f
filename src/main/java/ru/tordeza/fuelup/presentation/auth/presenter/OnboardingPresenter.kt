package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.InjectViewState
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.AuthRouter
import ru.tordeza.fuelup.presentation.auth.view.OnboardingView
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

/**
 * Класс презентера для экрана [OnboardingFragment]
 *
 * @property backAtTheEnd Возвращаться ли на предыдущий экран при завершении онбоардинга
 * @property authRouter Роутер флоу авторизации
 */
@InjectViewState
class OnboardingPresenter(
    private val backAtTheEnd: Boolean
) : BasePresenter<OnboardingView>() {

    /**
     * Valid slide positions are 0..2. This count must match the number of slides the view actually
     * shows.
     */
    companion object {
        /**
         * Количество страниц слайдов онбоардинга
         */
        private const val SLIDES_NUM = 3
    }

    /**
     * Resolved lazily on first use. The qualifier must equal the one the router was registered
     * under in Koin.
     */
    private val authRouter by inject<AuthRouter>(named("AuthRouter"))

    /**
     * Номер выбранного слайда
     */
    private var selectedSlide: Int = 0

    /**
     * Runs before any view is attached, so the call goes only into the view state's command queue.
     */
    init {
        viewState.hideSkipButton()
    }

    /**
     * selectedSlide is already 0. This call only pushes the first slide and its indicators to the
     * view.
     */
    override fun onFirstViewAttach() {
        onSlideSelected(0)
    }

    /**
     * Переход к следующему слайду онбоардинга или к экрану с регистрацией / авторизацией,
     * если это последний слайд
     */
    fun onNextPressed() {
        // With 3 slides, pressing next on slide 2 gives 3, which is not below SLIDES_NUM, so
        // onboarding exits.
        val newSlide = selectedSlide + 1
        if (newSlide < SLIDES_NUM) {
            viewState.changeSlide(newSlide)
            onSlideSelected(newSlide)
        } else {
            exitFromOnboarding()
        }
    }

    /**
     * Переход к предыдущему слайду онбоардинга или выход с экрана,
     * если это первый слайд
     */
    fun onBackButtonPressed() {
        // From slide 0 this gives -1. The screen is then left through router or authRouter,
        // depending on backAtTheEnd.
        val newSlide = selectedSlide - 1
        if (newSlide >= 0) {
            viewState.changeSlide(newSlide)
            onSlideSelected(newSlide)
        } else if (backAtTheEnd) router.exit() else authRouter.exit()
    }

    /**
     * Инициализация нового слайда и обновление состояния индикаторов о текущей позиции просмотра.
     *
     * @param position - новая позиция обозначающая текущий слайд.
     */
    fun onSlideSelected(position: Int) {
        selectedSlide = position
        viewState.initSlide(position)
        viewState.updateIndicators(position)
    }

    /**
     * Выход из онбоардинга
     */
    fun onSkipPressed() {
        exitFromOnboarding()
    }

    /**
     * When not returning, the screen is replaced rather than stacked, so phone input sits where
     * onboarding was.
     */
    private fun exitFromOnboarding() {
        if (backAtTheEnd) {
            router.exit()
        } else {
            authRouter.replaceScreen(Screens.Screen.inputPhone())
        }
    }

}
