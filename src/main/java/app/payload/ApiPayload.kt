package app.payload

/**
 * Common type of the positional string payloads (SingleStringPayload, ThreeStringPayload,
 * FiveStringPayload) that list rows carry; readers tell them apart by their class.
 */
interface ApiPayload
