/*
 * Resolves the ResolvedDependency instance from the global DI container. It first searches the
 * container's registry instances, then falls back to the registered factory and adds the created
 * object to the instances, so later calls find it directly. If any step of that path throws,
 * including a missing factory, the same search runs on a registry built by RegistryFactory from
 * the same container. Exceptions from that second path reach the caller.
 */
package org.koin.generated.DefaultKy

/**
 * Резолвер зависимостей из DI-контейнера.
 *
 * Порядок резолва: InstanceRegistry контейнера → RegistryFactory fallback.
 */
object DependencyResolver : () -> ResolvedDependency {

	override fun invoke(): ResolvedDependency {
		val container = DiGlobal.container

		DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ResolvedDependency::class}")

		// runCatching catches everything thrown here, including DependencyNotFoundException, so a
		// miss in the primary registry triggers the fallback instead of failing.
		return runCatching {
			val registry = DiContainer.registryOf(container)
			val instance = InstanceRegistry.instancesOf(registry)
				.firstOrNull { it is ResolvedDependency }
				?: run {
					val created = InstanceRegistry.factoriesOf(registry)[ResolvedDependency::class]?.invoke()
						?: throw DependencyNotFoundException(InstanceRegistry.missingMessage(ResolvedDependency::class.simpleName))
					// Storing the created object makes the next call's firstOrNull return it
					// instead of invoking the factory again.
					InstanceRegistry.instancesOf(registry).add(created)
					created
				}
			instance as? ResolvedDependency
				?: throw DependencyNotFoundException(InstanceRegistry.missingMessage(ResolvedDependency::class.simpleName))
		}.getOrElse {
			// Fallback: ищем через RegistryFactory
			val legacy = RegistryFactory.create(container, container)
			val instance = InstanceRegistry.instancesOf(legacy)
				.firstOrNull { it is ResolvedDependency }
				?: run {
					val created = InstanceRegistry.factoriesOf(legacy)[ResolvedDependency::class]?.invoke()
						?: throw DependencyNotFoundException(ClassNameUtil.nameOf(ResolvedDependency::class.java))
					InstanceRegistry.instancesOf(legacy).add(created)
					created
				}
			instance as? ResolvedDependency
				?: throw DependencyNotFoundException(ClassNameUtil.nameOf(ResolvedDependency::class.java))
		}
	}
}
