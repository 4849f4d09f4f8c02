// Stand-in name: cb.c_2 is an unidentified object that the compiled screen contents take next to their
// model and activity (no member of it is used); here an empty holder.
package cb

class c_2
