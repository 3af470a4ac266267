package ai.tabby.android.data

import java.io.Serializable

/**
 * The result a Tabby checkout hands back to the caller under "extra.tabbyResult".
 */
data class TabbyResult(val status: TabbyStatus) : Serializable
