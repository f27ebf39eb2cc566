package jsonschema

/** A key into the per-descriptor schema cache. */
class SchemaKey
