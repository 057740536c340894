package extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The layout inflated for a row of this list, not yet attached. */
fun ViewGroup.inflate(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)
