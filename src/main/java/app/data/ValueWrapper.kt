package app.data

/** A value handed on as one result (MappingLambda's mode 4). */
class ValueWrapper(val value: Any?)
