package ru.tordeza.fuelup.presentation.auth.view

import moxy.MvpView

/**
 * Интерфейс отображения для приветственного экрана онбоардинга
 */
interface OnboardingGreetingView : MvpView
