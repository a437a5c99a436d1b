/*
 * Stand-ins for classes of the Face++ SDK (a vendor's device SDK that no registry serves) in
 * com.megvii.livenesslib.util that the module registration of this package names and nothing else uses:
 * names only, with no members.
 */
package com.megvii.livenesslib.util;

class Constant {
}

class ICamera {
}

class DialogUtil {
}

class SharedUtil {
}

class IMediaPlayer {
}

class IFile {
}

class Screen {
}

class IDetection {
}

class SensorUtil {
}

class ConUtil {
}
