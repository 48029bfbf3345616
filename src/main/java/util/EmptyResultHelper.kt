package util

/** This package's name for [helper.EmptyResultHelper], the class that the build uses. */
typealias EmptyResultHelper = helper.EmptyResultHelper
