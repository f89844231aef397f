package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch
import sid.sdk.global.models.StandName

internal class ConfigReloader(
    private val owner: ElkConfigController,
) : suspend (StandName, String) -> Unit {

    override suspend fun invoke(standName: StandName, value: String) {
        // The lock covers only the cancel-and-launch swap, not the execution of the launched job.
        synchronized(owner) {
            val runner = owner.callRunner
            val callConfig = CallConfig(owner)
            val previousJob = runner.job
            // Throws ClassCastException if the scope provider is any other implementation.
            val scope = (runner.scopeProvider as DefaultScopeProvider).scope()
            // Only one call may run at a time: the previous one is cancelled before the new one starts
            previousJob?.cancel()
            runner.job = scope.launch { runner.execute(callConfig, 0L) }
            if (owner.needsInitialLoad) {
                owner.needsInitialLoad = false
            }
        }
    }
}
