package com.wellarix.graphql.common.fragment

import z4.l_2

internal object StreetReader : (l_2) -> String {
  /**
   * Each street element is taken as a non-null String from reader.b().
   */
  override operator fun invoke(reader: l_2): String = reader.b()
}
