// Stand-in for the maker's ad library, which can't be had: the config App hands it.
package com.welveno.ad.config

class AdConfig
