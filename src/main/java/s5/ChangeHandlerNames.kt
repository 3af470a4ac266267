package s5

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler

/* Conductor's change handlers under their R8 names: d_2(removesFromViewOnPush), e_2(removesFromViewOnPush). */

typealias d_2 = FadeChangeHandler

typealias e_2 = SimpleSwapChangeHandler
