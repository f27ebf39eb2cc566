package headerbuild

typealias HeaderBuilder = d3.d_2
