package com.fenvabex.libautosize;

public final class R {

	private R() {
	}

	public static final class dimen {

		private dimen() {
		}

		public static final int base_dpi = 0x7f05004e;

		public static final int qb_px_0 = 0x7f0500d3;

		public static final int qb_px_1 = 0x7f0500d4;

		public static final int qb_px_10 = 0x7f0500d5;

		public static final int qb_px_100 = 0x7f0500d6;

		public static final int qb_px_101 = 0x7f0500d7;

		public static final int qb_px_102 = 0x7f0500d8;

		public static final int qb_px_103 = 0x7f0500d9;

		public static final int qb_px_104 = 0x7f0500da;

		public static final int qb_px_105 = 0x7f0500db;

		public static final int qb_px_106 = 0x7f0500dc;

		public static final int qb_px_107 = 0x7f0500dd;

		public static final int qb_px_108 = 0x7f0500de;

		public static final int qb_px_109 = 0x7f0500df;

		public static final int qb_px_11 = 0x7f0500e0;

		public static final int qb_px_110 = 0x7f0500e1;

		public static final int qb_px_111 = 0x7f0500e2;

		public static final int qb_px_112 = 0x7f0500e3;

		public static final int qb_px_113 = 0x7f0500e4;

		public static final int qb_px_114 = 0x7f0500e5;

		public static final int qb_px_115 = 0x7f0500e6;

		public static final int qb_px_116 = 0x7f0500e7;

		public static final int qb_px_117 = 0x7f0500e8;

		public static final int qb_px_118 = 0x7f0500e9;

		public static final int qb_px_119 = 0x7f0500ea;

		public static final int qb_px_12 = 0x7f0500eb;

		public static final int qb_px_120 = 0x7f0500ec;

		public static final int qb_px_121 = 0x7f0500ed;

		public static final int qb_px_122 = 0x7f0500ee;

		public static final int qb_px_123 = 0x7f0500ef;

		public static final int qb_px_124 = 0x7f0500f0;

		public static final int qb_px_125 = 0x7f0500f1;

		public static final int qb_px_126 = 0x7f0500f2;

		public static final int qb_px_127 = 0x7f0500f3;

		public static final int qb_px_128 = 0x7f0500f4;

		public static final int qb_px_129 = 0x7f0500f5;

		public static final int qb_px_13 = 0x7f0500f6;

		public static final int qb_px_130 = 0x7f0500f7;

		public static final int qb_px_131 = 0x7f0500f8;

		public static final int qb_px_132 = 0x7f0500f9;

		public static final int qb_px_133 = 0x7f0500fa;

		public static final int qb_px_134 = 0x7f0500fb;

		public static final int qb_px_135 = 0x7f0500fc;

		public static final int qb_px_136 = 0x7f0500fd;

		public static final int qb_px_137 = 0x7f0500fe;

		public static final int qb_px_138 = 0x7f0500ff;

		public static final int qb_px_139 = 0x7f050100;

		public static final int qb_px_14 = 0x7f050101;

		public static final int qb_px_140 = 0x7f050102;

		public static final int qb_px_141 = 0x7f050103;

		public static final int qb_px_142 = 0x7f050104;

		public static final int qb_px_143 = 0x7f050105;

		public static final int qb_px_144 = 0x7f050106;

		public static final int qb_px_145 = 0x7f050107;

		public static final int qb_px_146 = 0x7f050108;

		public static final int qb_px_147 = 0x7f050109;

		public static final int qb_px_148 = 0x7f05010a;

		public static final int qb_px_149 = 0x7f05010b;

		public static final int qb_px_15 = 0x7f05010c;

		public static final int qb_px_150 = 0x7f05010d;

		public static final int qb_px_151 = 0x7f05010e;

		public static final int qb_px_152 = 0x7f05010f;

		public static final int qb_px_153 = 0x7f050110;

		public static final int qb_px_154 = 0x7f050111;

		public static final int qb_px_155 = 0x7f050112;

		public static final int qb_px_156 = 0x7f050113;

		public static final int qb_px_157 = 0x7f050114;

		public static final int qb_px_158 = 0x7f050115;

		public static final int qb_px_159 = 0x7f050116;

		public static final int qb_px_16 = 0x7f050117;

		public static final int qb_px_160 = 0x7f050118;

		public static final int qb_px_161 = 0x7f050119;

		public static final int qb_px_162 = 0x7f05011a;

		public static final int qb_px_163 = 0x7f05011b;

		public static final int qb_px_164 = 0x7f05011c;

		public static final int qb_px_165 = 0x7f05011d;

		public static final int qb_px_166 = 0x7f05011e;

		public static final int qb_px_167 = 0x7f05011f;

		public static final int qb_px_168 = 0x7f050120;

		public static final int qb_px_169 = 0x7f050121;

		public static final int qb_px_17 = 0x7f050122;

		public static final int qb_px_170 = 0x7f050123;

		public static final int qb_px_171 = 0x7f050124;

		public static final int qb_px_172 = 0x7f050125;

		public static final int qb_px_173 = 0x7f050126;

		public static final int qb_px_174 = 0x7f050127;

		public static final int qb_px_175 = 0x7f050128;

		public static final int qb_px_176 = 0x7f050129;

		public static final int qb_px_177 = 0x7f05012a;

		public static final int qb_px_178 = 0x7f05012b;

		public static final int qb_px_179 = 0x7f05012c;

		public static final int qb_px_18 = 0x7f05012d;

		public static final int qb_px_180 = 0x7f05012e;

		public static final int qb_px_181 = 0x7f05012f;

		public static final int qb_px_182 = 0x7f050130;

		public static final int qb_px_183 = 0x7f050131;

		public static final int qb_px_184 = 0x7f050132;

		public static final int qb_px_185 = 0x7f050133;

		public static final int qb_px_186 = 0x7f050134;

		public static final int qb_px_187 = 0x7f050135;

		public static final int qb_px_188 = 0x7f050136;

		public static final int qb_px_189 = 0x7f050137;

		public static final int qb_px_19 = 0x7f050138;

		public static final int qb_px_190 = 0x7f050139;

		public static final int qb_px_191 = 0x7f05013a;

		public static final int qb_px_192 = 0x7f05013b;

		public static final int qb_px_193 = 0x7f05013c;

		public static final int qb_px_194 = 0x7f05013d;

		public static final int qb_px_195 = 0x7f05013e;

		public static final int qb_px_196 = 0x7f05013f;

		public static final int qb_px_197 = 0x7f050140;

		public static final int qb_px_198 = 0x7f050141;

		public static final int qb_px_199 = 0x7f050142;

		public static final int qb_px_2 = 0x7f050143;

		public static final int qb_px_20 = 0x7f050144;

		public static final int qb_px_200 = 0x7f050145;

		public static final int qb_px_201 = 0x7f050146;

		public static final int qb_px_202 = 0x7f050147;

		public static final int qb_px_203 = 0x7f050148;

		public static final int qb_px_204 = 0x7f050149;

		public static final int qb_px_205 = 0x7f05014a;

		public static final int qb_px_206 = 0x7f05014b;

		public static final int qb_px_207 = 0x7f05014c;

		public static final int qb_px_208 = 0x7f05014d;

		public static final int qb_px_209 = 0x7f05014e;

		public static final int qb_px_21 = 0x7f05014f;

		public static final int qb_px_210 = 0x7f050150;

		public static final int qb_px_211 = 0x7f050151;

		public static final int qb_px_212 = 0x7f050152;

		public static final int qb_px_213 = 0x7f050153;

		public static final int qb_px_214 = 0x7f050154;

		public static final int qb_px_215 = 0x7f050155;

		public static final int qb_px_216 = 0x7f050156;

		public static final int qb_px_217 = 0x7f050157;

		public static final int qb_px_218 = 0x7f050158;

		public static final int qb_px_219 = 0x7f050159;

		public static final int qb_px_22 = 0x7f05015a;

		public static final int qb_px_220 = 0x7f05015b;

		public static final int qb_px_221 = 0x7f05015c;

		public static final int qb_px_222 = 0x7f05015d;

		public static final int qb_px_223 = 0x7f05015e;

		public static final int qb_px_224 = 0x7f05015f;

		public static final int qb_px_225 = 0x7f050160;

		public static final int qb_px_226 = 0x7f050161;

		public static final int qb_px_227 = 0x7f050162;

		public static final int qb_px_228 = 0x7f050163;

		public static final int qb_px_229 = 0x7f050164;

		public static final int qb_px_23 = 0x7f050165;

		public static final int qb_px_230 = 0x7f050166;

		public static final int qb_px_231 = 0x7f050167;

		public static final int qb_px_232 = 0x7f050168;

		public static final int qb_px_233 = 0x7f050169;

		public static final int qb_px_234 = 0x7f05016a;

		public static final int qb_px_235 = 0x7f05016b;

		public static final int qb_px_236 = 0x7f05016c;

		public static final int qb_px_237 = 0x7f05016d;

		public static final int qb_px_238 = 0x7f05016e;

		public static final int qb_px_239 = 0x7f05016f;

		public static final int qb_px_24 = 0x7f050170;

		public static final int qb_px_240 = 0x7f050171;

		public static final int qb_px_241 = 0x7f050172;

		public static final int qb_px_242 = 0x7f050173;

		public static final int qb_px_243 = 0x7f050174;

		public static final int qb_px_244 = 0x7f050175;

		public static final int qb_px_245 = 0x7f050176;

		public static final int qb_px_246 = 0x7f050177;

		public static final int qb_px_247 = 0x7f050178;

		public static final int qb_px_248 = 0x7f050179;

		public static final int qb_px_249 = 0x7f05017a;

		public static final int qb_px_25 = 0x7f05017b;

		public static final int qb_px_250 = 0x7f05017c;

		public static final int qb_px_251 = 0x7f05017d;

		public static final int qb_px_252 = 0x7f05017e;

		public static final int qb_px_253 = 0x7f05017f;

		public static final int qb_px_254 = 0x7f050180;

		public static final int qb_px_255 = 0x7f050181;

		public static final int qb_px_256 = 0x7f050182;

		public static final int qb_px_257 = 0x7f050183;

		public static final int qb_px_258 = 0x7f050184;

		public static final int qb_px_259 = 0x7f050185;

		public static final int qb_px_26 = 0x7f050186;

		public static final int qb_px_260 = 0x7f050187;

		public static final int qb_px_261 = 0x7f050188;

		public static final int qb_px_262 = 0x7f050189;

		public static final int qb_px_263 = 0x7f05018a;

		public static final int qb_px_264 = 0x7f05018b;

		public static final int qb_px_265 = 0x7f05018c;

		public static final int qb_px_266 = 0x7f05018d;

		public static final int qb_px_267 = 0x7f05018e;

		public static final int qb_px_268 = 0x7f05018f;

		public static final int qb_px_269 = 0x7f050190;

		public static final int qb_px_27 = 0x7f050191;

		public static final int qb_px_270 = 0x7f050192;

		public static final int qb_px_271 = 0x7f050193;

		public static final int qb_px_272 = 0x7f050194;

		public static final int qb_px_273 = 0x7f050195;

		public static final int qb_px_274 = 0x7f050196;

		public static final int qb_px_275 = 0x7f050197;

		public static final int qb_px_276 = 0x7f050198;

		public static final int qb_px_277 = 0x7f050199;

		public static final int qb_px_278 = 0x7f05019a;

		public static final int qb_px_279 = 0x7f05019b;

		public static final int qb_px_28 = 0x7f05019c;

		public static final int qb_px_280 = 0x7f05019d;

		public static final int qb_px_281 = 0x7f05019e;

		public static final int qb_px_282 = 0x7f05019f;

		public static final int qb_px_283 = 0x7f0501a0;

		public static final int qb_px_284 = 0x7f0501a1;

		public static final int qb_px_285 = 0x7f0501a2;

		public static final int qb_px_286 = 0x7f0501a3;

		public static final int qb_px_287 = 0x7f0501a4;

		public static final int qb_px_288 = 0x7f0501a5;

		public static final int qb_px_289 = 0x7f0501a6;

		public static final int qb_px_29 = 0x7f0501a7;

		public static final int qb_px_290 = 0x7f0501a8;

		public static final int qb_px_291 = 0x7f0501a9;

		public static final int qb_px_292 = 0x7f0501aa;

		public static final int qb_px_293 = 0x7f0501ab;

		public static final int qb_px_294 = 0x7f0501ac;

		public static final int qb_px_295 = 0x7f0501ad;

		public static final int qb_px_296 = 0x7f0501ae;

		public static final int qb_px_297 = 0x7f0501af;

		public static final int qb_px_298 = 0x7f0501b0;

		public static final int qb_px_299 = 0x7f0501b1;

		public static final int qb_px_3 = 0x7f0501b2;

		public static final int qb_px_30 = 0x7f0501b3;

		public static final int qb_px_300 = 0x7f0501b4;

		public static final int qb_px_301 = 0x7f0501b5;

		public static final int qb_px_302 = 0x7f0501b6;

		public static final int qb_px_303 = 0x7f0501b7;

		public static final int qb_px_304 = 0x7f0501b8;

		public static final int qb_px_305 = 0x7f0501b9;

		public static final int qb_px_306 = 0x7f0501ba;

		public static final int qb_px_307 = 0x7f0501bb;

		public static final int qb_px_308 = 0x7f0501bc;

		public static final int qb_px_309 = 0x7f0501bd;

		public static final int qb_px_31 = 0x7f0501be;

		public static final int qb_px_310 = 0x7f0501bf;

		public static final int qb_px_311 = 0x7f0501c0;

		public static final int qb_px_312 = 0x7f0501c1;

		public static final int qb_px_313 = 0x7f0501c2;

		public static final int qb_px_314 = 0x7f0501c3;

		public static final int qb_px_315 = 0x7f0501c4;

		public static final int qb_px_316 = 0x7f0501c5;

		public static final int qb_px_317 = 0x7f0501c6;

		public static final int qb_px_318 = 0x7f0501c7;

		public static final int qb_px_319 = 0x7f0501c8;

		public static final int qb_px_32 = 0x7f0501c9;

		public static final int qb_px_320 = 0x7f0501ca;

		public static final int qb_px_321 = 0x7f0501cb;

		public static final int qb_px_322 = 0x7f0501cc;

		public static final int qb_px_323 = 0x7f0501cd;

		public static final int qb_px_324 = 0x7f0501ce;

		public static final int qb_px_325 = 0x7f0501cf;

		public static final int qb_px_326 = 0x7f0501d0;

		public static final int qb_px_327 = 0x7f0501d1;

		public static final int qb_px_328 = 0x7f0501d2;

		public static final int qb_px_329 = 0x7f0501d3;

		public static final int qb_px_33 = 0x7f0501d4;

		public static final int qb_px_330 = 0x7f0501d5;

		public static final int qb_px_331 = 0x7f0501d6;

		public static final int qb_px_332 = 0x7f0501d7;

		public static final int qb_px_333 = 0x7f0501d8;

		public static final int qb_px_334 = 0x7f0501d9;

		public static final int qb_px_335 = 0x7f0501da;

		public static final int qb_px_336 = 0x7f0501db;

		public static final int qb_px_337 = 0x7f0501dc;

		public static final int qb_px_338 = 0x7f0501dd;

		public static final int qb_px_339 = 0x7f0501de;

		public static final int qb_px_34 = 0x7f0501df;

		public static final int qb_px_340 = 0x7f0501e0;

		public static final int qb_px_341 = 0x7f0501e1;

		public static final int qb_px_342 = 0x7f0501e2;

		public static final int qb_px_343 = 0x7f0501e3;

		public static final int qb_px_344 = 0x7f0501e4;

		public static final int qb_px_345 = 0x7f0501e5;

		public static final int qb_px_346 = 0x7f0501e6;

		public static final int qb_px_347 = 0x7f0501e7;

		public static final int qb_px_348 = 0x7f0501e8;

		public static final int qb_px_349 = 0x7f0501e9;

		public static final int qb_px_35 = 0x7f0501ea;

		public static final int qb_px_350 = 0x7f0501eb;

		public static final int qb_px_351 = 0x7f0501ec;

		public static final int qb_px_352 = 0x7f0501ed;

		public static final int qb_px_353 = 0x7f0501ee;

		public static final int qb_px_354 = 0x7f0501ef;

		public static final int qb_px_355 = 0x7f0501f0;

		public static final int qb_px_356 = 0x7f0501f1;

		public static final int qb_px_357 = 0x7f0501f2;

		public static final int qb_px_358 = 0x7f0501f3;

		public static final int qb_px_359 = 0x7f0501f4;

		public static final int qb_px_36 = 0x7f0501f5;

		public static final int qb_px_360 = 0x7f0501f6;

		public static final int qb_px_361 = 0x7f0501f7;

		public static final int qb_px_362 = 0x7f0501f8;

		public static final int qb_px_363 = 0x7f0501f9;

		public static final int qb_px_364 = 0x7f0501fa;

		public static final int qb_px_365 = 0x7f0501fb;

		public static final int qb_px_366 = 0x7f0501fc;

		public static final int qb_px_367 = 0x7f0501fd;

		public static final int qb_px_368 = 0x7f0501fe;

		public static final int qb_px_369 = 0x7f0501ff;

		public static final int qb_px_37 = 0x7f050200;

		public static final int qb_px_370 = 0x7f050201;

		public static final int qb_px_371 = 0x7f050202;

		public static final int qb_px_372 = 0x7f050203;

		public static final int qb_px_373 = 0x7f050204;

		public static final int qb_px_374 = 0x7f050205;

		public static final int qb_px_375 = 0x7f050206;

		public static final int qb_px_376 = 0x7f050207;

		public static final int qb_px_377 = 0x7f050208;

		public static final int qb_px_378 = 0x7f050209;

		public static final int qb_px_379 = 0x7f05020a;

		public static final int qb_px_38 = 0x7f05020b;

		public static final int qb_px_380 = 0x7f05020c;

		public static final int qb_px_381 = 0x7f05020d;

		public static final int qb_px_382 = 0x7f05020e;

		public static final int qb_px_383 = 0x7f05020f;

		public static final int qb_px_384 = 0x7f050210;

		public static final int qb_px_385 = 0x7f050211;

		public static final int qb_px_386 = 0x7f050212;

		public static final int qb_px_387 = 0x7f050213;

		public static final int qb_px_388 = 0x7f050214;

		public static final int qb_px_389 = 0x7f050215;

		public static final int qb_px_39 = 0x7f050216;

		public static final int qb_px_390 = 0x7f050217;

		public static final int qb_px_391 = 0x7f050218;

		public static final int qb_px_392 = 0x7f050219;

		public static final int qb_px_393 = 0x7f05021a;

		public static final int qb_px_394 = 0x7f05021b;

		public static final int qb_px_395 = 0x7f05021c;

		public static final int qb_px_396 = 0x7f05021d;

		public static final int qb_px_397 = 0x7f05021e;

		public static final int qb_px_398 = 0x7f05021f;

		public static final int qb_px_399 = 0x7f050220;

		public static final int qb_px_4 = 0x7f050221;

		public static final int qb_px_40 = 0x7f050222;

		public static final int qb_px_400 = 0x7f050223;

		public static final int qb_px_401 = 0x7f050224;

		public static final int qb_px_402 = 0x7f050225;

		public static final int qb_px_403 = 0x7f050226;

		public static final int qb_px_404 = 0x7f050227;

		public static final int qb_px_405 = 0x7f050228;

		public static final int qb_px_406 = 0x7f050229;

		public static final int qb_px_407 = 0x7f05022a;

		public static final int qb_px_408 = 0x7f05022b;

		public static final int qb_px_409 = 0x7f05022c;

		public static final int qb_px_41 = 0x7f05022d;

		public static final int qb_px_410 = 0x7f05022e;

		public static final int qb_px_411 = 0x7f05022f;

		public static final int qb_px_412 = 0x7f050230;

		public static final int qb_px_413 = 0x7f050231;

		public static final int qb_px_414 = 0x7f050232;

		public static final int qb_px_415 = 0x7f050233;

		public static final int qb_px_416 = 0x7f050234;

		public static final int qb_px_417 = 0x7f050235;

		public static final int qb_px_418 = 0x7f050236;

		public static final int qb_px_419 = 0x7f050237;

		public static final int qb_px_42 = 0x7f050238;

		public static final int qb_px_420 = 0x7f050239;

		public static final int qb_px_421 = 0x7f05023a;

		public static final int qb_px_422 = 0x7f05023b;

		public static final int qb_px_423 = 0x7f05023c;

		public static final int qb_px_424 = 0x7f05023d;

		public static final int qb_px_425 = 0x7f05023e;

		public static final int qb_px_426 = 0x7f05023f;

		public static final int qb_px_427 = 0x7f050240;

		public static final int qb_px_428 = 0x7f050241;

		public static final int qb_px_429 = 0x7f050242;

		public static final int qb_px_43 = 0x7f050243;

		public static final int qb_px_430 = 0x7f050244;

		public static final int qb_px_431 = 0x7f050245;

		public static final int qb_px_432 = 0x7f050246;

		public static final int qb_px_433 = 0x7f050247;

		public static final int qb_px_434 = 0x7f050248;

		public static final int qb_px_435 = 0x7f050249;

		public static final int qb_px_436 = 0x7f05024a;

		public static final int qb_px_437 = 0x7f05024b;

		public static final int qb_px_438 = 0x7f05024c;

		public static final int qb_px_439 = 0x7f05024d;

		public static final int qb_px_44 = 0x7f05024e;

		public static final int qb_px_440 = 0x7f05024f;

		public static final int qb_px_441 = 0x7f050250;

		public static final int qb_px_442 = 0x7f050251;

		public static final int qb_px_443 = 0x7f050252;

		public static final int qb_px_444 = 0x7f050253;

		public static final int qb_px_445 = 0x7f050254;

		public static final int qb_px_446 = 0x7f050255;

		public static final int qb_px_447 = 0x7f050256;

		public static final int qb_px_448 = 0x7f050257;

		public static final int qb_px_449 = 0x7f050258;

		public static final int qb_px_45 = 0x7f050259;

		public static final int qb_px_450 = 0x7f05025a;

		public static final int qb_px_451 = 0x7f05025b;

		public static final int qb_px_452 = 0x7f05025c;

		public static final int qb_px_453 = 0x7f05025d;

		public static final int qb_px_454 = 0x7f05025e;

		public static final int qb_px_455 = 0x7f05025f;

		public static final int qb_px_456 = 0x7f050260;

		public static final int qb_px_457 = 0x7f050261;

		public static final int qb_px_458 = 0x7f050262;

		public static final int qb_px_459 = 0x7f050263;

		public static final int qb_px_46 = 0x7f050264;

		public static final int qb_px_460 = 0x7f050265;

		public static final int qb_px_461 = 0x7f050266;

		public static final int qb_px_462 = 0x7f050267;

		public static final int qb_px_463 = 0x7f050268;

		public static final int qb_px_464 = 0x7f050269;

		public static final int qb_px_465 = 0x7f05026a;

		public static final int qb_px_466 = 0x7f05026b;

		public static final int qb_px_467 = 0x7f05026c;

		public static final int qb_px_468 = 0x7f05026d;

		public static final int qb_px_469 = 0x7f05026e;

		public static final int qb_px_47 = 0x7f05026f;

		public static final int qb_px_470 = 0x7f050270;

		public static final int qb_px_471 = 0x7f050271;

		public static final int qb_px_472 = 0x7f050272;

		public static final int qb_px_473 = 0x7f050273;

		public static final int qb_px_474 = 0x7f050274;

		public static final int qb_px_475 = 0x7f050275;

		public static final int qb_px_476 = 0x7f050276;

		public static final int qb_px_477 = 0x7f050277;

		public static final int qb_px_478 = 0x7f050278;

		public static final int qb_px_479 = 0x7f050279;

		public static final int qb_px_48 = 0x7f05027a;

		public static final int qb_px_480 = 0x7f05027b;

		public static final int qb_px_481 = 0x7f05027c;

		public static final int qb_px_482 = 0x7f05027d;

		public static final int qb_px_483 = 0x7f05027e;

		public static final int qb_px_484 = 0x7f05027f;

		public static final int qb_px_485 = 0x7f050280;

		public static final int qb_px_486 = 0x7f050281;

		public static final int qb_px_487 = 0x7f050282;

		public static final int qb_px_488 = 0x7f050283;

		public static final int qb_px_489 = 0x7f050284;

		public static final int qb_px_49 = 0x7f050285;

		public static final int qb_px_490 = 0x7f050286;

		public static final int qb_px_491 = 0x7f050287;

		public static final int qb_px_492 = 0x7f050288;

		public static final int qb_px_493 = 0x7f050289;

		public static final int qb_px_494 = 0x7f05028a;

		public static final int qb_px_495 = 0x7f05028b;

		public static final int qb_px_496 = 0x7f05028c;

		public static final int qb_px_497 = 0x7f05028d;

		public static final int qb_px_498 = 0x7f05028e;

		public static final int qb_px_499 = 0x7f05028f;

		public static final int qb_px_5 = 0x7f050290;

		public static final int qb_px_50 = 0x7f050291;

		public static final int qb_px_500 = 0x7f050292;

		public static final int qb_px_501 = 0x7f050293;

		public static final int qb_px_502 = 0x7f050294;

		public static final int qb_px_503 = 0x7f050295;

		public static final int qb_px_504 = 0x7f050296;

		public static final int qb_px_505 = 0x7f050297;

		public static final int qb_px_506 = 0x7f050298;

		public static final int qb_px_507 = 0x7f050299;

		public static final int qb_px_508 = 0x7f05029a;

		public static final int qb_px_509 = 0x7f05029b;

		public static final int qb_px_51 = 0x7f05029c;

		public static final int qb_px_510 = 0x7f05029d;

		public static final int qb_px_511 = 0x7f05029e;

		public static final int qb_px_512 = 0x7f05029f;

		public static final int qb_px_513 = 0x7f0502a0;

		public static final int qb_px_514 = 0x7f0502a1;

		public static final int qb_px_515 = 0x7f0502a2;

		public static final int qb_px_516 = 0x7f0502a3;

		public static final int qb_px_517 = 0x7f0502a4;

		public static final int qb_px_518 = 0x7f0502a5;

		public static final int qb_px_519 = 0x7f0502a6;

		public static final int qb_px_52 = 0x7f0502a7;

		public static final int qb_px_520 = 0x7f0502a8;

		public static final int qb_px_521 = 0x7f0502a9;

		public static final int qb_px_522 = 0x7f0502aa;

		public static final int qb_px_523 = 0x7f0502ab;

		public static final int qb_px_524 = 0x7f0502ac;

		public static final int qb_px_525 = 0x7f0502ad;

		public static final int qb_px_526 = 0x7f0502ae;

		public static final int qb_px_527 = 0x7f0502af;

		public static final int qb_px_528 = 0x7f0502b0;

		public static final int qb_px_529 = 0x7f0502b1;

		public static final int qb_px_53 = 0x7f0502b2;

		public static final int qb_px_530 = 0x7f0502b3;

		public static final int qb_px_531 = 0x7f0502b4;

		public static final int qb_px_532 = 0x7f0502b5;

		public static final int qb_px_533 = 0x7f0502b6;

		public static final int qb_px_534 = 0x7f0502b7;

		public static final int qb_px_535 = 0x7f0502b8;

		public static final int qb_px_536 = 0x7f0502b9;

		public static final int qb_px_537 = 0x7f0502ba;

		public static final int qb_px_538 = 0x7f0502bb;

		public static final int qb_px_539 = 0x7f0502bc;

		public static final int qb_px_54 = 0x7f0502bd;

		public static final int qb_px_540 = 0x7f0502be;

		public static final int qb_px_541 = 0x7f0502bf;

		public static final int qb_px_542 = 0x7f0502c0;

		public static final int qb_px_543 = 0x7f0502c1;

		public static final int qb_px_544 = 0x7f0502c2;

		public static final int qb_px_545 = 0x7f0502c3;

		public static final int qb_px_546 = 0x7f0502c4;

		public static final int qb_px_547 = 0x7f0502c5;

		public static final int qb_px_548 = 0x7f0502c6;

		public static final int qb_px_549 = 0x7f0502c7;

		public static final int qb_px_55 = 0x7f0502c8;

		public static final int qb_px_550 = 0x7f0502c9;

		public static final int qb_px_551 = 0x7f0502ca;

		public static final int qb_px_552 = 0x7f0502cb;

		public static final int qb_px_553 = 0x7f0502cc;

		public static final int qb_px_554 = 0x7f0502cd;

		public static final int qb_px_555 = 0x7f0502ce;

		public static final int qb_px_556 = 0x7f0502cf;

		public static final int qb_px_557 = 0x7f0502d0;

		public static final int qb_px_558 = 0x7f0502d1;

		public static final int qb_px_559 = 0x7f0502d2;

		public static final int qb_px_56 = 0x7f0502d3;

		public static final int qb_px_560 = 0x7f0502d4;

		public static final int qb_px_561 = 0x7f0502d5;

		public static final int qb_px_562 = 0x7f0502d6;

		public static final int qb_px_563 = 0x7f0502d7;

		public static final int qb_px_564 = 0x7f0502d8;

		public static final int qb_px_565 = 0x7f0502d9;

		public static final int qb_px_566 = 0x7f0502da;

		public static final int qb_px_567 = 0x7f0502db;

		public static final int qb_px_568 = 0x7f0502dc;

		public static final int qb_px_569 = 0x7f0502dd;

		public static final int qb_px_57 = 0x7f0502de;

		public static final int qb_px_570 = 0x7f0502df;

		public static final int qb_px_571 = 0x7f0502e0;

		public static final int qb_px_572 = 0x7f0502e1;

		public static final int qb_px_573 = 0x7f0502e2;

		public static final int qb_px_574 = 0x7f0502e3;

		public static final int qb_px_575 = 0x7f0502e4;

		public static final int qb_px_576 = 0x7f0502e5;

		public static final int qb_px_577 = 0x7f0502e6;

		public static final int qb_px_578 = 0x7f0502e7;

		public static final int qb_px_579 = 0x7f0502e8;

		public static final int qb_px_58 = 0x7f0502e9;

		public static final int qb_px_580 = 0x7f0502ea;

		public static final int qb_px_581 = 0x7f0502eb;

		public static final int qb_px_582 = 0x7f0502ec;

		public static final int qb_px_583 = 0x7f0502ed;

		public static final int qb_px_584 = 0x7f0502ee;

		public static final int qb_px_585 = 0x7f0502ef;

		public static final int qb_px_586 = 0x7f0502f0;

		public static final int qb_px_587 = 0x7f0502f1;

		public static final int qb_px_588 = 0x7f0502f2;

		public static final int qb_px_589 = 0x7f0502f3;

		public static final int qb_px_59 = 0x7f0502f4;

		public static final int qb_px_590 = 0x7f0502f5;

		public static final int qb_px_591 = 0x7f0502f6;

		public static final int qb_px_592 = 0x7f0502f7;

		public static final int qb_px_593 = 0x7f0502f8;

		public static final int qb_px_594 = 0x7f0502f9;

		public static final int qb_px_595 = 0x7f0502fa;

		public static final int qb_px_596 = 0x7f0502fb;

		public static final int qb_px_597 = 0x7f0502fc;

		public static final int qb_px_598 = 0x7f0502fd;

		public static final int qb_px_599 = 0x7f0502fe;

		public static final int qb_px_6 = 0x7f0502ff;

		public static final int qb_px_60 = 0x7f050300;

		public static final int qb_px_600 = 0x7f050301;

		public static final int qb_px_601 = 0x7f050302;

		public static final int qb_px_602 = 0x7f050303;

		public static final int qb_px_603 = 0x7f050304;

		public static final int qb_px_604 = 0x7f050305;

		public static final int qb_px_605 = 0x7f050306;

		public static final int qb_px_606 = 0x7f050307;

		public static final int qb_px_607 = 0x7f050308;

		public static final int qb_px_608 = 0x7f050309;

		public static final int qb_px_609 = 0x7f05030a;

		public static final int qb_px_61 = 0x7f05030b;

		public static final int qb_px_610 = 0x7f05030c;

		public static final int qb_px_611 = 0x7f05030d;

		public static final int qb_px_612 = 0x7f05030e;

		public static final int qb_px_613 = 0x7f05030f;

		public static final int qb_px_614 = 0x7f050310;

		public static final int qb_px_615 = 0x7f050311;

		public static final int qb_px_616 = 0x7f050312;

		public static final int qb_px_617 = 0x7f050313;

		public static final int qb_px_618 = 0x7f050314;

		public static final int qb_px_619 = 0x7f050315;

		public static final int qb_px_62 = 0x7f050316;

		public static final int qb_px_620 = 0x7f050317;

		public static final int qb_px_621 = 0x7f050318;

		public static final int qb_px_622 = 0x7f050319;

		public static final int qb_px_623 = 0x7f05031a;

		public static final int qb_px_624 = 0x7f05031b;

		public static final int qb_px_625 = 0x7f05031c;

		public static final int qb_px_626 = 0x7f05031d;

		public static final int qb_px_627 = 0x7f05031e;

		public static final int qb_px_628 = 0x7f05031f;

		public static final int qb_px_629 = 0x7f050320;

		public static final int qb_px_63 = 0x7f050321;

		public static final int qb_px_630 = 0x7f050322;

		public static final int qb_px_631 = 0x7f050323;

		public static final int qb_px_632 = 0x7f050324;

		public static final int qb_px_633 = 0x7f050325;

		public static final int qb_px_634 = 0x7f050326;

		public static final int qb_px_635 = 0x7f050327;

		public static final int qb_px_636 = 0x7f050328;

		public static final int qb_px_637 = 0x7f050329;

		public static final int qb_px_638 = 0x7f05032a;

		public static final int qb_px_639 = 0x7f05032b;

		public static final int qb_px_64 = 0x7f05032c;

		public static final int qb_px_640 = 0x7f05032d;

		public static final int qb_px_641 = 0x7f05032e;

		public static final int qb_px_642 = 0x7f05032f;

		public static final int qb_px_643 = 0x7f050330;

		public static final int qb_px_644 = 0x7f050331;

		public static final int qb_px_645 = 0x7f050332;

		public static final int qb_px_646 = 0x7f050333;

		public static final int qb_px_647 = 0x7f050334;

		public static final int qb_px_648 = 0x7f050335;

		public static final int qb_px_649 = 0x7f050336;

		public static final int qb_px_65 = 0x7f050337;

		public static final int qb_px_650 = 0x7f050338;

		public static final int qb_px_651 = 0x7f050339;

		public static final int qb_px_652 = 0x7f05033a;

		public static final int qb_px_653 = 0x7f05033b;

		public static final int qb_px_654 = 0x7f05033c;

		public static final int qb_px_655 = 0x7f05033d;

		public static final int qb_px_656 = 0x7f05033e;

		public static final int qb_px_657 = 0x7f05033f;

		public static final int qb_px_658 = 0x7f050340;

		public static final int qb_px_659 = 0x7f050341;

		public static final int qb_px_66 = 0x7f050342;

		public static final int qb_px_660 = 0x7f050343;

		public static final int qb_px_661 = 0x7f050344;

		public static final int qb_px_662 = 0x7f050345;

		public static final int qb_px_663 = 0x7f050346;

		public static final int qb_px_664 = 0x7f050347;

		public static final int qb_px_665 = 0x7f050348;

		public static final int qb_px_666 = 0x7f050349;

		public static final int qb_px_667 = 0x7f05034a;

		public static final int qb_px_668 = 0x7f05034b;

		public static final int qb_px_669 = 0x7f05034c;

		public static final int qb_px_67 = 0x7f05034d;

		public static final int qb_px_670 = 0x7f05034e;

		public static final int qb_px_671 = 0x7f05034f;

		public static final int qb_px_672 = 0x7f050350;

		public static final int qb_px_673 = 0x7f050351;

		public static final int qb_px_674 = 0x7f050352;

		public static final int qb_px_675 = 0x7f050353;

		public static final int qb_px_676 = 0x7f050354;

		public static final int qb_px_677 = 0x7f050355;

		public static final int qb_px_678 = 0x7f050356;

		public static final int qb_px_679 = 0x7f050357;

		public static final int qb_px_68 = 0x7f050358;

		public static final int qb_px_680 = 0x7f050359;

		public static final int qb_px_681 = 0x7f05035a;

		public static final int qb_px_682 = 0x7f05035b;

		public static final int qb_px_683 = 0x7f05035c;

		public static final int qb_px_684 = 0x7f05035d;

		public static final int qb_px_685 = 0x7f05035e;

		public static final int qb_px_686 = 0x7f05035f;

		public static final int qb_px_687 = 0x7f050360;

		public static final int qb_px_688 = 0x7f050361;

		public static final int qb_px_689 = 0x7f050362;

		public static final int qb_px_69 = 0x7f050363;

		public static final int qb_px_690 = 0x7f050364;

		public static final int qb_px_691 = 0x7f050365;

		public static final int qb_px_692 = 0x7f050366;

		public static final int qb_px_693 = 0x7f050367;

		public static final int qb_px_694 = 0x7f050368;

		public static final int qb_px_695 = 0x7f050369;

		public static final int qb_px_696 = 0x7f05036a;

		public static final int qb_px_697 = 0x7f05036b;

		public static final int qb_px_698 = 0x7f05036c;

		public static final int qb_px_699 = 0x7f05036d;

		public static final int qb_px_7 = 0x7f05036e;

		public static final int qb_px_70 = 0x7f05036f;

		public static final int qb_px_700 = 0x7f050370;

		public static final int qb_px_701 = 0x7f050371;

		public static final int qb_px_702 = 0x7f050372;

		public static final int qb_px_703 = 0x7f050373;

		public static final int qb_px_704 = 0x7f050374;

		public static final int qb_px_705 = 0x7f050375;

		public static final int qb_px_706 = 0x7f050376;

		public static final int qb_px_707 = 0x7f050377;

		public static final int qb_px_708 = 0x7f050378;

		public static final int qb_px_709 = 0x7f050379;

		public static final int qb_px_71 = 0x7f05037a;

		public static final int qb_px_710 = 0x7f05037b;

		public static final int qb_px_711 = 0x7f05037c;

		public static final int qb_px_712 = 0x7f05037d;

		public static final int qb_px_713 = 0x7f05037e;

		public static final int qb_px_714 = 0x7f05037f;

		public static final int qb_px_715 = 0x7f050380;

		public static final int qb_px_716 = 0x7f050381;

		public static final int qb_px_717 = 0x7f050382;

		public static final int qb_px_718 = 0x7f050383;

		public static final int qb_px_719 = 0x7f050384;

		public static final int qb_px_72 = 0x7f050385;

		public static final int qb_px_720 = 0x7f050386;

		public static final int qb_px_73 = 0x7f050387;

		public static final int qb_px_74 = 0x7f050388;

		public static final int qb_px_75 = 0x7f050389;

		public static final int qb_px_76 = 0x7f05038a;

		public static final int qb_px_77 = 0x7f05038b;

		public static final int qb_px_78 = 0x7f05038c;

		public static final int qb_px_79 = 0x7f05038d;

		public static final int qb_px_8 = 0x7f05038e;

		public static final int qb_px_80 = 0x7f05038f;

		public static final int qb_px_81 = 0x7f050390;

		public static final int qb_px_82 = 0x7f050391;

		public static final int qb_px_83 = 0x7f050392;

		public static final int qb_px_84 = 0x7f050393;

		public static final int qb_px_85 = 0x7f050394;

		public static final int qb_px_86 = 0x7f050395;

		public static final int qb_px_87 = 0x7f050396;

		public static final int qb_px_88 = 0x7f050397;

		public static final int qb_px_89 = 0x7f050398;

		public static final int qb_px_9 = 0x7f050399;

		public static final int qb_px_90 = 0x7f05039a;

		public static final int qb_px_91 = 0x7f05039b;

		public static final int qb_px_92 = 0x7f05039c;

		public static final int qb_px_93 = 0x7f05039d;

		public static final int qb_px_94 = 0x7f05039e;

		public static final int qb_px_95 = 0x7f05039f;

		public static final int qb_px_96 = 0x7f0503a0;

		public static final int qb_px_97 = 0x7f0503a1;

		public static final int qb_px_98 = 0x7f0503a2;

		public static final int qb_px_99 = 0x7f0503a3;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 0x7f0d0030;

		public static final int base_dpi = 0x7f0d0035;
	}
}
