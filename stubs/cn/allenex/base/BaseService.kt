// Stand-in for the maker's base library (cn.allenex.base), which can't be had: the base Android
// Service that the report server service extends.
package cn.allenex.base

import android.app.Service

abstract class BaseService : Service()
