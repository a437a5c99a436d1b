/*
 * Holds one shared instance, created eagerly, whose mutable listener slot lets callers register a
 * ScoListener; it starts as null.
 */
package com.lanrovan.android.sdkcreditocr.listener

class ScoObserver private constructor (){
    companion object {
        private var instance = ScoObserver()
        fun getInstance():ScoObserver{
            return instance
        }
    }

    var listener : ScoListener? = null

}
