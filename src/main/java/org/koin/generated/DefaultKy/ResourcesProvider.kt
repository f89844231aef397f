/*
 * Builds a Resources supplier bound to this container. Nothing is resolved when resourcesProvider
 * is called. Each call of the returned lambda resolves the Context the same way contextProvider
 * does, but from the receiver container instead of defaultDiContainer(), and then reads its
 * resources.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.res.Resources

// Resolves the Context from this container, falling back to the secondary registry on any failure
public fun DiContainer.resourcesProvider(): () -> Resources {
    return {
        // The lambda keeps a reference to this receiver container for all later calls.
        val container = this@resourcesProvider
        SdkLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        val context = runCatching {
            val registry = container.registry
            // An existing Context instance wins. Otherwise the factory's result is added to
            // instances for reuse, and a missing factory throws so the fallback below is tried.
            val instance = registry.instances.firstOrNull { it is Context }
                ?: (registry.factories[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyRegistry.missingDependencyMessage(Context::class.simpleName)
                    )).also { registry.instances.add(it) }
            instance as? Context
                ?: throw DependencyNotFoundException(
                    DependencyRegistry.missingDependencyMessage(Context::class.simpleName)
                )
        }.getOrElse {
            // Failures here are not caught and propagate out of the lambda.
            val registry = fallbackRegistry(container, container)
            val instance = registry.instances.firstOrNull { it is Context }
                ?: (registry.factories[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(dependencyNotFoundMessage(Context::class.java)))
                    .also { registry.instances.add(it) }
            instance as? Context
                ?: throw DependencyNotFoundException(dependencyNotFoundMessage(Context::class.java))
        }
        // Resources is read from the resolved Context on every call and is not stored.
        context.resources
    }
}
