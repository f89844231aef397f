/*
 * Marks the app-wide Glide module for Glide's annotation processor and keeps the default settings.
 */
package ru.tordeza.fuelup.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class CustomGlideModule: AppGlideModule()
