/*
 * Pairs an Android Context with a GiftApi instance in one holder.
 */
package app.usecase.holder

import android.content.Context
import api2.GiftApi

class ContextApisHolder(val context: Context, val apis: GiftApi)
