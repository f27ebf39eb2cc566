package dm

typealias q_2 = slots.AtomicSlot
