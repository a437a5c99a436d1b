/*
 * Stand-ins for classes of the Face++ SDK (a vendor's device SDK that no registry serves) in
 * com.megvii.livenessdetection.obf that the module registration of this package names and nothing else uses:
 * names only, with no members.
 */
package com.megvii.livenessdetection.obf;

class a {
}

class b {
}

class c {
}

class d {
}

class e {
}
