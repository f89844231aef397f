/*
 * Resolves the Android Context from the default DI container. It logs the request, then tries the
 * container's own registry and, if anything in that step throws, repeats the same lookup against
 * fallbackRegistry.
 */
package org.koin.generated.DefaultKy

import android.content.Context

// Looks the Context up in the default container's registry and falls back to the secondary registry on any failure
public val contextProvider: () -> Context = {
    val container = defaultDiContainer()
    SdkLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
    runCatching {
        val registry = container.registry
        // An existing Context instance is used first. Otherwise the Context factory builds one,
        // which is added to instances so later lookups reuse it. With no factory, the lookup
        // throws.
        val instance = registry.instances.firstOrNull { it is Context }
            ?: (registry.factories[Context::class]?.invoke()
                ?: throw DependencyNotFoundException(
                    DependencyRegistry.missingDependencyMessage(Context::class.simpleName)
                )).also { registry.instances.add(it) }
        // A factory result that is not a Context is added to instances before this cast fails.
        // That failure, like a missing dependency, is caught by runCatching.
        instance as? Context
            ?: throw DependencyNotFoundException(
                DependencyRegistry.missingDependencyMessage(Context::class.simpleName)
            )
    }.getOrElse {
        // This fallback is not wrapped, so its exceptions reach the caller with the
        // dependencyNotFoundMessage text.
        val registry = fallbackRegistry(container, container)
        val instance = registry.instances.firstOrNull { it is Context }
            ?: (registry.factories[Context::class]?.invoke()
                ?: throw DependencyNotFoundException(dependencyNotFoundMessage(Context::class.java)))
                .also { registry.instances.add(it) }
        instance as? Context
            ?: throw DependencyNotFoundException(dependencyNotFoundMessage(Context::class.java))
    }
}
