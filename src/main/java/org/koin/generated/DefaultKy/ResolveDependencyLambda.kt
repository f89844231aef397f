/*
 * Resolves FirstDependency, SecondDependency and ThirdDependency for one module, in that order,
 * and returns them as a DependencyBundle. Each lookup reuses an instance already held in the
 * module's registry, or else calls the factory registered under the type's class and stores the
 * result. If that lookup throws, it is repeated against a registry from RegistryProvider.create. A
 * failure there escapes invoke.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ResolveDependencyLambda(
    @JvmField val module: DependencyModule,
) : Lambda<DependencyBundle>(0), Function0<DependencyBundle> {
    override fun invoke(): DependencyBundle {
        DebugLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FirstDependency::class}", null, 12)
        // runCatching catches every Throwable, including the MissingDefinitionException thrown
        // below, so a missing factory, a null factory result or a wrong type all fall through to
        // getOrElse rather than out of invoke.
        val dependency1: FirstDependency = runCatching {
            val registry = DependencyModule.registryFor(module)
            val values = InstanceRegistry.instances(registry)
            // If several held values match the type, the earliest in the list is returned and no
            // factory runs.
            var instance: Any? = values.firstOrNull { it is FirstDependency }
            if (instance == null) {
                // The factory map is keyed by KClass and cast to a nullable no-argument function;
                // a missing key and a factory returning null both end in
                // MissingDefinitionException.
                val factory = InstanceRegistry.factories(registry)[FirstDependency::class] as Function0<Any?>?
                instance = factory?.invoke() ?: throw MissingDefinitionException(InstanceRegistry.describe(FirstDependency::class.simpleName))
                // Adding the new instance to the list just read lets a later firstOrNull on that
                // list return it, so a second invoke reuses it instead of calling the factory
                // again.
                values.add(instance)
            }
            // A factory result of the wrong type fails here, after it has already been added to
            // the list.
            instance as? FirstDependency ?: throw MissingDefinitionException(InstanceRegistry.describe(FirstDependency::class.simpleName))
        }.getOrElse {
            // The direct lookup failed: resolve again from a registry created for this module
            val registry = RegistryProvider.create(module, module)
            val values = InstanceRegistry.instances(registry)
            var instance: Any? = values.firstOrNull { it is FirstDependency }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[FirstDependency::class] as Function0<Any?>?
                instance = factory?.invoke() ?: throw MissingDefinitionException(TypeNames.nameOf(FirstDependency::class.java))
                values.add(instance)
            }
            instance as? FirstDependency ?: throw MissingDefinitionException(TypeNames.nameOf(FirstDependency::class.java))
        }
        // This step runs only after FirstDependency resolved; if it throws, the first instance
        // stays stored but no bundle is returned.
        DebugLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${SecondDependency::class}", null, 12)
        val dependency2: SecondDependency = runCatching {
            val registry = DependencyModule.registryFor(module)
            val values = InstanceRegistry.instances(registry)
            var instance: Any? = values.firstOrNull { it is SecondDependency }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[SecondDependency::class] as Function0<Any?>?
                instance = factory?.invoke() ?: throw MissingDefinitionException(InstanceRegistry.describe(SecondDependency::class.simpleName))
                values.add(instance)
            }
            instance as? SecondDependency ?: throw MissingDefinitionException(InstanceRegistry.describe(SecondDependency::class.simpleName))
        }.getOrElse {
            val registry = RegistryProvider.create(module, module)
            val values = InstanceRegistry.instances(registry)
            var instance: Any? = values.firstOrNull { it is SecondDependency }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[SecondDependency::class] as Function0<Any?>?
                instance = factory?.invoke() ?: throw MissingDefinitionException(TypeNames.nameOf(SecondDependency::class.java))
                values.add(instance)
            }
            instance as? SecondDependency ?: throw MissingDefinitionException(TypeNames.nameOf(SecondDependency::class.java))
        }
        DebugLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ThirdDependency::class}", null, 12)
        val dependency3: ThirdDependency = runCatching {
            val registry = DependencyModule.registryFor(module)
            val values = InstanceRegistry.instances(registry)
            var instance: Any? = values.firstOrNull { it is ThirdDependency }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[ThirdDependency::class] as Function0<Any?>?
                instance = factory?.invoke() ?: throw MissingDefinitionException(InstanceRegistry.describe(ThirdDependency::class.simpleName))
                values.add(instance)
            }
            instance as? ThirdDependency ?: throw MissingDefinitionException(InstanceRegistry.describe(ThirdDependency::class.simpleName))
        }.getOrElse {
            val registry = RegistryProvider.create(module, module)
            val values = InstanceRegistry.instances(registry)
            var instance: Any? = values.firstOrNull { it is ThirdDependency }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[ThirdDependency::class] as Function0<Any?>?
                instance = factory?.invoke() ?: throw MissingDefinitionException(TypeNames.nameOf(ThirdDependency::class.java))
                values.add(instance)
            }
            (instance as? ThirdDependency) ?: throw MissingDefinitionException(TypeNames.nameOf(ThirdDependency::class.java))
        }
        // All three values are non-null, since each path either yields a cast instance or throws.
        return DependencyBundle(
            dependency1,
            dependency2,
            dependency3,
        )
    }
}
