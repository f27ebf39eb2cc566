package typeface

/** Gives the typefaces a layout asks for. */
interface TypefaceProvider
