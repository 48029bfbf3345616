/*
 * Holds one SurveyApi instance as a public read-only property.
 */
package api.container

import api2.SurveyApi

class SurveyApiHolder(val apis: SurveyApi)
