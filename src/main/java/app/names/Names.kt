package app.names

typealias NameId = naming.Identifier
typealias ClassRef = naming.ClassIdentifier
