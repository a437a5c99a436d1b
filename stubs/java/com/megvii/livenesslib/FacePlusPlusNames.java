/*
 * Stand-ins for classes of the Face++ SDK (a vendor's device SDK that no registry serves) in
 * com.megvii.livenesslib that the module registration of this package names and nothing else uses:
 * names only, with no members.
 */
package com.megvii.livenesslib;

class FaceMask {
}
