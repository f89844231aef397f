package org.koin.generated.DefaultKy

class ReverseCrossAction(
  val action: () -> Unit,
  val callback: ((data: ElkData, behavior: String?) -> Unit)?,
  val source: ElkData
) : () -> Unit {
  /**
   * The action always runs first. The callback, if set, gets the altered copy and a null behavior.
   */
  override fun invoke() {
    action()
    // hands on a copy of the source with its last five fields replaced
    callback?.invoke(
      source.copy(
        dataClass = null,
        dataId = null,
        dataOwnerId = null,
        dataAction = "reverse",
        dataKind = "cross"
      ),
      null
    )
  }
}
