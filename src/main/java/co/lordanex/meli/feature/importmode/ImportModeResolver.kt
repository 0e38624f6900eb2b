package co.lordanex.meli.feature.importmode

import co.lordanex.meli.feature.contacts.contactimport.PermissionResult
import co.lordanex.meli.feature.contacts.contactimport2.ImportPermissionState

/**
 * Resolves the contacts import mode.
 * Decision tree:
 * ```
 * contactsAvailable == true && permission == GRANTED -> IMPORT
 * otherwise -> MANUAL
 * ```
 */
object ImportModeResolver {
  /**
   * Resolves [ImportMode] from contact availability and the permission status.
   *
   * @param contactsAvailable whether contacts are available
   * @param permission current runtime permission status
   */
  fun resolveWithPermission(
    contactsAvailable: Boolean,
    permission: PermissionResult,
  ): ImportMode {
    // Both checks must pass. Missing contacts, or any permission result other than GRANTED, falls
    // back to MANUAL.
    return if (contactsAvailable &&
      permission == PermissionResult.GRANTED
    ) {
      ImportMode.IMPORT
    } else {
      ImportMode.MANUAL
    }
  }

  /**
   * Always resolves to [ImportMode.MANUAL]; [state] is not inspected.
   */
  fun resolveFromContact(state: ImportPermissionState): ImportMode = ImportMode.MANUAL

  /**
   * Default [ImportMode].
   */
  fun resolveDefault(): ImportMode = ImportMode.MANUAL

  /**
   * Resolves [ImportMode] from a contact count.
   *
   * @param count number of contacts
   */
  fun resolveFromCount(count: Int): ImportMode {
    // Only a positive count imports. Zero and negative counts both resolve to MANUAL.
    return if (count > 0) {
      ImportMode.IMPORT
    } else {
      ImportMode.MANUAL
    }
  }
}
