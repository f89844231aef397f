/*
 * Looks up a DependencyType in the current container's scope, or creates it through the registered
 * factory and adds it to the scope's instances. runCatching wraps that first attempt, and any
 * throwable from it leads to a second attempt in the scope from resolveScope. That attempt raises
 * DependencyNotFoundException directly when it also fails.
 */
package org.koin.generated.DefaultKy

val DiResolveRetryLambda: () -> DependencyType = {
    val container = currentDiContainer()
    diLog("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyType::class}")
    val result = runCatching {
        val scope = container.scope
        // The type check matches subclasses too, and only the earliest match in the list is used.
        var instance = scope.instances.firstOrNull { it is DependencyType }
        if (instance == null) {
            instance = scope.factories[DependencyType::class]?.invoke()
                ?: throw DependencyNotFoundException(DiScope.notFoundMessage(DependencyType::class.simpleName))
            // Caching here gives every later call in this scope the same object.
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
        result.getOrThrow()
    }
}
