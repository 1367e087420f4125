/*
 * Pairs a string-to-string map with a flag named isFresh.
 */
package com.dradarix.fuquan.data.bean

class FreshBean(var map: HashMap<String, String>, var isFresh: Boolean)
