/*
 * Resolves a DependencyType from the current container. It reuses an instance already in the
 * container's scope, or else builds one with the registered factory and stores it there. Any
 * failure in that attempt, including a factory exception, repeats the same steps in the scope
 * returned by resolveScope. A failure there propagates to the caller.
 */
package org.koin.generated.DefaultKy

val DiResolveLambda: () -> DependencyType = {
    val container = currentDiContainer()
    diLog("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyType::class}")
    val result = runCatching {
        val scope = container.scope
        // The first instance of a matching type wins, so any later duplicates in the list are
        // never returned.
        var instance = scope.instances.firstOrNull { it is DependencyType }
        if (instance == null) {
            instance = scope.factories[DependencyType::class]?.invoke()
                ?: throw DependencyNotFoundException(DiScope.notFoundMessage(DependencyType::class.simpleName))
            // Storing the new instance means later resolutions from this scope find it at the
            // previous step instead of calling the factory again.
            scope.instances.add(instance)
        }
        instance as? DependencyType
            ?: throw DependencyNotFoundException(DiScope.notFoundMessage(DependencyType::class.simpleName))
    }
    if (result.exceptionOrNull() != null) {
        // При ошибке повторяем поиск в запасной области контейнера
        val scope = resolveScope(container, container)
        var instance = scope.instances.firstOrNull { it is DependencyType }
        if (instance == null) {
            instance = scope.factories[DependencyType::class]?.invoke()
                ?: throw DependencyNotFoundException(missingDependencyMessage(DependencyType::class.java))
            scope.instances.add(instance)
        }
        instance as? DependencyType
            ?: throw DependencyNotFoundException(missingDependencyMessage(DependencyType::class.java))
    } else {
        // This branch runs only when the first attempt succeeded, so getOrThrow just returns its
        // value.
        result.getOrThrow()
    }
}
